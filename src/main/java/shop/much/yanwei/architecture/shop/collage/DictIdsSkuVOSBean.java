package shop.much.yanwei.architecture.shop.collage;

/**
 * Maps a SKU to the attribute values that make it, joined with "|" (e.g. "a1|b2").
 */
public class DictIdsSkuVOSBean {

    private String skuSid;
    private String orderDictSidStr;

    public String getSkuSid() {
        return skuSid;
    }

    public String getOrderDictSidStr() {
        return orderDictSidStr;
    }
}
