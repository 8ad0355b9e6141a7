/*
 * Models the server's reply to committing an order; it adds a single data field on top of
 * BaseResponseBean. DataBean carries the payable amount, benefit, coupon use type, order and
 * transaction ids, and a group flag with its group sid, all held as Strings except the flag. There
 * is no logic, only accessors.
 */
package shop.much.yanwei.architecture.shop.bean;

import shop.much.yanwei.bean.BaseResponseBean;

public class ResponseCommitOrderBean extends BaseResponseBean {

    /**
     * Stays null until setData is called, so readers must handle a reply that has no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Amounts are Strings, so any arithmetic requires the caller to parse them first.
         */
        private String actualAmount;
        private String benefit;
        private String couponUseType;
        private String groupSid;
        private String orderId;
        private String transactionId;
        /**
         * Defaults to false when never set.
         */
        private boolean group;

        public String getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getBenefit() {
            return benefit;
        }

        public void setBenefit(String benefit) {
            this.benefit = benefit;
        }

        public String getCouponUseType() {
            return couponUseType;
        }

        public void setCouponUseType(String couponUseType) {
            this.couponUseType = couponUseType;
        }

        public String getGroupSid() {
            return groupSid;
        }

        public void setGroupSid(String groupSid) {
            this.groupSid = groupSid;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }
    }
}
