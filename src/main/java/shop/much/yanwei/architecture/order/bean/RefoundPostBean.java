package shop.much.yanwei.architecture.order.bean;

/**
 * Body of IndexInterface.refundGoods and refundTicket; OrderApplySaleFragment fills the fields.
 */
public class RefoundPostBean {

    public String orderId;
    public String refundType;
    public String goodsState;
    public String content;
    public String pic1Url;
    public String pic2Url;
    public String pic3Url;
    public RefundSkuVOsBean[] refundSkuVOs;
}
