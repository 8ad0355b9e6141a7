/*
 * Parses the shipping-fee reply: data holds one entry per order, pairing an orderId with its fee;
 * nothing here sums the fees.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Shipping fee of each order of a transaction for an address.
 */
public class GoodsShipFreeCalculateBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply omits it.
         */
        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public static class OrdersBean {

            private String orderId;
            /**
             * Text, null when the reply omits it.
             */
            private String shippingFee;

            public String getOrderId() {
                return orderId;
            }

            public String getShippingFee() {
                return shippingFee;
            }
        }
    }
}
