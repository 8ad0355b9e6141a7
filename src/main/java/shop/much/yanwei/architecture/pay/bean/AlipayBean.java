package shop.much.yanwei.architecture.pay.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of CommonInterface.alipay. sign is the Alipay order string; it is absent when gold
 * coins pay the whole order (allCoinPay).
 */
public class AlipayBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long sysOrderId;
        private String orderId;
        private String groupSid;
        private String sign;
        private boolean allCoinPay;
        private boolean group;

        public long getSysOrderId() {
            return sysOrderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getGroupSid() {
            return groupSid;
        }

        public String getSign() {
            return sign;
        }

        public boolean isAllCoinPay() {
            return allCoinPay;
        }

        public boolean isGroup() {
            return group;
        }
    }
}
