/*
 * Holds one search-result goods item as deserialized from the server: identity, title and picture,
 * the price and discount texts for employee, group and limit-buy pricing, and the group settings.
 * It has only getters and no constructor, so every value comes from the response and stays null or
 * false when the response omits it.
 */
package shop.much.yanwei.architecture.shop.bean;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;

/**
 * A goods item in the search results; same fields as mall.entity.StoreyGoodsBean. groupType and
 * groupPeopleNumber are boxed because the server may leave them out.
 */
public class GoodsContentBean {

    private String sid;
    private String title;
    private String mainImagePath;
    private boolean overseas;
    /**
     * Prices and discounts are strings. GoodsLikeAdapter maps the same-named StoreyGoodsBean
     * fields this way: sellingPrice feeds the regular price view and employeePrice the selling
     * price view.
     */
    private String sellingPrice;
    private String employeePrice;
    private String employeeDiscount;
    /**
     * Callers must check groupType for null before any int comparison, as GoodsLikeAdapter does,
     * because unboxing null throws NullPointerException. groupPeopleNumber needs the same check.
     */
    private Integer groupType;
    private String groupStyle;
    private Integer groupPeopleNumber;
    private String groupPrice;
    private String groupDiscount;
    private String groupHeaderPrice;
    private String groupHeadDiscount;
    /**
     * The limit-buy state, price and discount are plain text. limitBuyInfo is the structured
     * LimitBuyInfo object and can be null independently of them.
     */
    private String limitBuyingState;
    private String limitBuyingPrice;
    private String limitBuyingDiscount;
    private LimitBuyInfo limitBuyInfo;

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getEmployeePrice() {
        return employeePrice;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public String getGroupStyle() {
        return groupStyle;
    }

    public Integer getGroupPeopleNumber() {
        return groupPeopleNumber;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getGroupDiscount() {
        return groupDiscount;
    }

    public String getGroupHeaderPrice() {
        return groupHeaderPrice;
    }

    public String getGroupHeadDiscount() {
        return groupHeadDiscount;
    }

    public String getLimitBuyingState() {
        return limitBuyingState;
    }

    public String getLimitBuyingPrice() {
        return limitBuyingPrice;
    }

    public String getLimitBuyingDiscount() {
        return limitBuyingDiscount;
    }

    public LimitBuyInfo getLimitBuyInfo() {
        return limitBuyInfo;
    }
}
