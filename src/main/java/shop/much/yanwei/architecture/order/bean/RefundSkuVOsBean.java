package shop.much.yanwei.architecture.order.bean;

/**
 * The SKU and count of an after-sale request.
 */
public class RefundSkuVOsBean {

    public String skuSid;
    public int refundNumber;
}
