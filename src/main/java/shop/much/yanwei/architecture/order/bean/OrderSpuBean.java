package shop.much.yanwei.architecture.order.bean;

/**
 * One goods line of an order, with its after-sale state (refundState, e.g. "RefundSuccess").
 */
public class OrderSpuBean {

    private String refundId;
    private String refundState;
    private boolean drawbackEnable;
    private boolean afterSalesdrawbackEnable;
    private boolean groupBuying;

    public String getRefundId() {
        return refundId;
    }

    public String getRefundState() {
        return refundState;
    }

    public boolean isDrawbackEnable() {
        return drawbackEnable;
    }

    public boolean isAfterSalesdrawbackEnable() {
        return afterSalesdrawbackEnable;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }
}
