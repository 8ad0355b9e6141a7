/*
 * Request body carrying only the order id, set once in the constructor and never changed.
 */
package shop.much.yanwei.architecture.order.bean;

/**
 * Body of IndexInterface.sureReceive.
 */
public class OrderIdBean {

    private String orderId;

    public OrderIdBean(String orderId) {
        this.orderId = orderId;
    }
}
