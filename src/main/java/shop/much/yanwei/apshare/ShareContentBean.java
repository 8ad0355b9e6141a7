package shop.much.yanwei.apshare;

import java.io.Serializable;

/**
 * What a goods share shows: title, image, prices and, for a group buy, the group and its
 * organiser. The fields are public because the share screens fill and read them directly.
 * Serializable because GoodShareActivity receives it in its intent extras.
 */
public class ShareContentBean implements Serializable {

    public String spuId;
    public String goodsTitle;
    public String goodsSubTitle;
    public String shareTitle;
    public String shareImage;
    public String mainimage;
    public String sharePrice;
    public String regularPrice;
    public boolean showRegularPrice;
    public String discount;
    public String groupHeaderPrice;
    public boolean baoyou;
    /** 1 when sharing a group buy, 0 otherwise. */
    public int shareGroup;
    public String groupId;
    public String lessPeople;
    public String nickName;
    public String avatarUrl;
    /** 1 shares the selling price, 2 the member price. */
    public int wxPriceState;
    public boolean isActivityGoods;
    public String channel;
    public String url;
    public String agentOrganCode;
    public String agentOrganName;

    public String getSpuId() {
        return spuId;
    }

    public String getAgentOrganCode() {
        return agentOrganCode;
    }

    public String getAgentOrganName() {
        return agentOrganName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setShareGroup(int shareGroup) {
        this.shareGroup = shareGroup;
    }
}
