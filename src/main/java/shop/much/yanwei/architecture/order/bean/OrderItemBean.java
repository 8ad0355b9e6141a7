package shop.much.yanwei.architecture.order.bean;

import java.util.List;

/**
 * One order with its goods. isComment is 1 while the order can still be commented on.
 */
public class OrderItemBean {

    private OrderState orderState;
    private int isComment;
    private boolean drawbackEnable;
    private boolean groupBuying;
    private List<OrderSpuBean> spus;

    public OrderState getOrderState() {
        return orderState;
    }

    public int getIsComment() {
        return isComment;
    }

    public boolean isDrawbackEnable() {
        return drawbackEnable;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public List<OrderSpuBean> getSpus() {
        return spus;
    }

    /**
     * Order states as the server names them. A name not listed here decodes to null.
     */
    public enum OrderState {
        PayPending,
        Processing,
        DeliveryPending,
        ReceivePending,
        Success
    }
}
