/*
 * Plain data holder for one goods item shown in a mall storey: it has no logic beyond its getters
 * and setters. Prices, discounts and times are all kept as strings, so any parsing, comparison or
 * arithmetic is up to the caller. Ordinary, member, group-buy and limited-time values sit side by
 * side, and no setter touches any field other than its own.
 */
package shop.much.yanwei.architecture.mall.entity;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

/**
 * Every String and Integer field starts as null. The boolean fields start as false and the int
 * field starts as 0, so an item that was never filled in reads as not overseas and not the default
 * policy.
 */
public class StoreyGoodsBean {
    /**
     * Identifier of this item, distinct from spuSid. Each has its own getter and setter, and
     * nothing here links the two.
     */
    private String sid;
    private String spuSid;
    private String title;
    /**
     * Stored as given. No path or URL is built from it here.
     */
    private String mainImagePath;
    /**
     * 人民币价格
     */
    private String memberPrice;
    /**
     * 利润返点
     */
    private String memberDiscount;
    /**
     * 会员净省
     */
    private String memberEconomizePrice;
    /**
     * 会员集点
     */
    private String employeeEarnPrice;
    /**
     * 零售价
     */
    private String sellingPrice;
    /**
     *  难得V价（德分）
     */
    private String employeePrice;
    /**
     *  难得V折扣（德分）
     */
    private String employeeDiscount;
    /**
     *  难得v净省（人民币分）
     */
    private String employeeEconomizePrice;


    /**
     * 是否支持跨境
     */
    private boolean overseas;

    /**
     * 拼团类型
     */
    private Integer groupType;
    /**
     * 拼团人数
     */
    private Integer groupPeopleNumber;
    /**
     * 成团价
     */
    private String groupPrice;
    /**
     * 成团折扣
     */
    private String groupDiscount;

    /**
     * 拼团方式
     */
    private String groupStyle;
    /**
     * 团长购价格
     */
    private String groupHeaderPrice;
    /**
     * 团长购折扣
     */
    private String groupHeadDiscount;

    /**
     * 限时购信息
     */
    private LimitBuyInfo limitBuyInfo;
    /*
     * 限时购活动状态
     * */
    private String limitBuyingState;
    /**
     * 限时购价格
     */
    private String limitBuyingPrice;
    /**
     * 限时购折扣
     */
    private String limitBuyingDiscount;

    private String spuName;
    private String agentOrganCode;


    /**
     * startTime, endTime and serverTime are opaque strings here. Any countdown or window check has
     * to parse them elsewhere.
     */
    private String startTime;
    private String endTime;
    private String serverTime;

    /**
     * 商品开团提前时间
     */
    private String advanceTime;

    /**
     * 最大返佣金额
     */
    private String maxCommissionPrice;

    /**
     * 经纪主体映射关系key
     */
    private String agentOrganName;

    /**
     * 默认政策
     */
    private boolean policyDefault;

    /**
     * 至少x人成团
     */
    private String lessPeople;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public void setMainImagePath(String mainImagePath) {
        this.mainImagePath = mainImagePath;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(String memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public String getEmployeeEconomizePrice() {
        return employeeEconomizePrice;
    }

    public void setEmployeeEconomizePrice(String employeeEconomizePrice) {
        this.employeeEconomizePrice = employeeEconomizePrice;
    }

    public String getMemberEconomizePrice() {
        return memberEconomizePrice;
    }

    public void setMemberEconomizePrice(String memberEconomizePrice) {
        this.memberEconomizePrice = memberEconomizePrice;
    }

    public String getEmployeeEarnPrice() {
        return employeeEarnPrice;
    }

    public void setEmployeeEarnPrice(String employeeEarnPrice) {
        this.employeeEarnPrice = employeeEarnPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    /**
     * Second, read-only name for sellingPrice. It has no setter of its own, so setSellingPrice
     * changes what both getSellingPrice and getRegularPrice return.
     */
    public String getRegularPrice() {
        return sellingPrice;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public Integer getGroupPeopleNumber() {
        return groupPeopleNumber;
    }

    public void setGroupPeopleNumber(Integer groupPeopleNumber) {
        this.groupPeopleNumber = groupPeopleNumber;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupDiscount() {
        return groupDiscount;
    }

    public void setGroupDiscount(String groupDiscount) {
        this.groupDiscount = groupDiscount;
    }

    public String getGroupStyle() {
        return groupStyle;
    }

    public void setGroupStyle(String groupStyle) {
        this.groupStyle = groupStyle;
    }

    public String getGroupHeaderPrice() {
        return groupHeaderPrice;
    }

    public void setGroupHeaderPrice(String groupHeaderPrice) {
        this.groupHeaderPrice = groupHeaderPrice;
    }

    public String getGroupHeadDiscount() {
        return groupHeadDiscount;
    }

    public void setGroupHeadDiscount(String groupHeadDiscount) {
        this.groupHeadDiscount = groupHeadDiscount;
    }

    public LimitBuyInfo getLimitBuyInfo() {
        return limitBuyInfo;
    }

    public void setLimitBuyInfo(LimitBuyInfo limitBuyInfo) {
        this.limitBuyInfo = limitBuyInfo;
    }

    public String getLimitBuyingState() {
        return limitBuyingState;
    }

    public void setLimitBuyingState(String limitBuyingState) {
        this.limitBuyingState = limitBuyingState;
    }

    public String getLimitBuyingPrice() {
        return limitBuyingPrice;
    }

    public void setLimitBuyingPrice(String limitBuyingPrice) {
        this.limitBuyingPrice = limitBuyingPrice;
    }

    public String getLimitBuyingDiscount() {
        return limitBuyingDiscount;
    }

    public void setLimitBuyingDiscount(String limitBuyingDiscount) {
        this.limitBuyingDiscount = limitBuyingDiscount;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getMaxCommissionPrice() {
        return maxCommissionPrice;
    }

    public void setMaxCommissionPrice(String maxCommissionPrice) {
        this.maxCommissionPrice = maxCommissionPrice;
    }

    public boolean isPolicyDefault() {
        return policyDefault;
    }

    public void setPolicyDefault(boolean policyDefault) {
        this.policyDefault = policyDefault;
    }

    public String getLessPeople() {
        return lessPeople;
    }

    public void setLessPeople(String lessPeople) {
        this.lessPeople = lessPeople;
    }

    public String getAdvanceTime() {
        return advanceTime;
    }

    public void setAdvanceTime(String advanceTime) {
        this.advanceTime = advanceTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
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

    /**
     * Declared after the accessors, but it is an ordinary field that starts as null like the
     * others.
     */
    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Primitive int, so an unset state reads as 0 rather than null.
     */
    private int wxPriceState;

    public int getWxPriceState()
    {
        return wxPriceState;
    }

    public void setWxPriceState(int wxPriceState)
    {
        this.wxPriceState = wxPriceState;
    }
}
