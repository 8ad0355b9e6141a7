/*
 * Carries the server's reply to a WeChat payment request. BaseResponseBean holds the status, and
 * data holds the created order's identifiers together with the text fields a client copies into a
 * WeChat payment request. Callers check isAllCoinPay before using the request fields, since coins
 * can settle the order with no request to send.
 */
package shop.much.yanwei.architecture.pay.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of CommonInterface.weixinpay: the fields of a WeChat PayReq, unless gold coins pay the
 * whole order (allCoinPay).
 */
public class WeixinpayBean extends BaseResponseBean {

    /**
     * There is no setter and no constructor, so data and every field below are filled only when
     * the response is deserialized, and stay null or zero if the reply leaves them out.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Order identity comes first: a numeric sysOrderId, a text orderId, and groupSid with the
         * group flag.
         */
        private long sysOrderId;
        private String orderId;
        private String groupSid;
        private boolean allCoinPay;
        private boolean group;
        /**
         * appId through sign are all kept as text, including timeStamp, so they can be copied into
         * the payment request without conversion.
         */
        private String appId;
        private String partnerId;
        private String prePayId;
        private String nonceStr;
        private String timeStamp;
        private String packageName;
        private String sign;

        public long getSysOrderId() {
            return sysOrderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getGroupSid() {
            return groupSid;
        }

        public boolean isAllCoinPay() {
            return allCoinPay;
        }

        public boolean isGroup() {
            return group;
        }

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getSign() {
            return sign;
        }
    }
}
