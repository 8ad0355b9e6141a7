package shop.much.yanwei.bean;

/**
 * An advert clicked in a detail web page: adType 1 opens linkUrl, 2 opens the goods spuSid.
 */
public class MuchJsGoodsBean {

    private int adType;
    private String linkUrl;
    private String spuSid;

    public int getAdType() {
        return adType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSpuSid() {
        return spuSid;
    }
}
