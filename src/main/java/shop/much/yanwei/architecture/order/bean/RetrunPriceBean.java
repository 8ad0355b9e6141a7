package shop.much.yanwei.architecture.order.bean;

/**
 * Payload of MallInterface.getReturnPrice: the amount refunded, as text.
 */
public class RetrunPriceBean {

    private String refundAmount;

    public String getRefundAmount() {
        return refundAmount;
    }
}
