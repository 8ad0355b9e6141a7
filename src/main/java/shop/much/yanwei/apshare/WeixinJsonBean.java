/*
 * Plain holder for share and link parameters: who is sharing, on behalf of which agency, which
 * product or group-buying item, and which coupon or card. Some fields are public and also have
 * getters and setters, so callers can read or write the same value either way. Setters store
 * values as given, with no checks or conversion.
 */
package shop.much.yanwei.apshare;

public class WeixinJsonBean {

    /**
     * Public and also exposed through getUserId and setUserId, so direct writes and setter writes
     * change the same value.
     */
    public String userId;
    /**
     * 分享用户的usersId
     */
    private String shareUserId;
    /**
     * 代理机构号
     */
    public String agentOrganCode;

    /**
     * 代理机构名称
     */
    public String agentOrganName;


    /**
     * 商品sid
     */
    public String spuSid;

    /**
     * Group-buying id. Like spuSid, it is stored as a raw string, and null stays null.
     */
    public String groupBuyingSid;


    /**
     * 是否分享
     */
    public int isShare;

    /**
     * Public link identifier with no default, so it is null until set.
     */
    public String linkId;

    /**
     * 卡卷的code
     */
    private String couponCode;

    /**
     * Card source kept as a plain String rather than an enum type, so any text, including null, is
     * accepted unchanged.
     */
    private String cardSourceEnum;

    /**
     * Card type, also a free String; setCardTypeEnum does no validation.
     */
    private String cardTypeEnum;


    public String getCardTypeEnum() {
        return cardTypeEnum;
    }

    public void setCardTypeEnum(String cardTypeEnum) {
        this.cardTypeEnum = cardTypeEnum;
    }

    public String getCardSourceEnum() {
        return cardSourceEnum;
    }

    public void setCardSourceEnum(String cardSourceEnum) {
        this.cardSourceEnum = cardSourceEnum;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public String getAgentOrganCode() {
        return agentOrganCode;
    }

    public void setAgentOrganCode(String agentOrganCode) {
        this.agentOrganCode = agentOrganCode;
    }

    public String getAgentOrganName() {
        return agentOrganName;
    }

    public void setAgentOrganName(String agentOrganName) {
        this.agentOrganName = agentOrganName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    /**
     * Returns the int flag unchanged. It is 0 unless something sets it, because Java initialises
     * int fields to zero.
     */
    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getGroupBuyingSid() {
        return groupBuyingSid;
    }

    public void setGroupBuyingSid(String groupBuyingSid) {
        this.groupBuyingSid = groupBuyingSid;
    }
}
