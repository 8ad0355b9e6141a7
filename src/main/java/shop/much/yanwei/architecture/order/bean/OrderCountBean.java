/*
 * Deserialized count response: the data field nests a DataBean of four int counters, and callers
 * reach the counts through getData().
 */
package shop.much.yanwei.architecture.order.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of IndexInterface.getOrderCount: the number of orders in each state.
 */
public class OrderCountBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so a JSON mapper can create it without an enclosing OrderCountBean instance.
     */
    public static class DataBean {

        private int waitingPay;
        private int waitingDelivery;
        private int waitingReceive;
        private int refund;

        public int getWaitingPay() {
            return waitingPay;
        }

        public int getWaitingDelivery() {
            return waitingDelivery;
        }

        public int getWaitingReceive() {
            return waitingReceive;
        }

        public int getRefund() {
            return refund;
        }
    }
}
