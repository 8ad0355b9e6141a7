/*
 * Carries one storey entry's display data (name, text, logo, colours, lines), its image size and
 * price position, its tap target and many alternative price figures (selling, employee, group and
 * flash-sale) as plain fields. Every field has only a getter. Prices and discounts are kept as
 * strings, so any sum, comparison or formatting is up to the reader.
 */
package shop.much.yanwei.architecture.mall.entity;

/**
 * An image/text entry of a storey (banner, entrance, picture with price...). relationType says
 * what a tap opens: 1 special, 2 goods, 3 URL, 4 channel, 5 flash sale, 6 group list, 7 coupon.
 * width and height are the image's pixel size; positionX/positionY place the price on it.
 */
public class StoreyImgTxtBean {

    private String name;
    private String text;
    private String logoPath;
    private String color;
    private String lineColor;
    /**
     * Floats, so a ratio needs no cast; keeping that ratio, a 750 by 300 image drawn 375 wide is
     * 375 * 300 / 750 = 150 high.
     */
    private float width;
    private float height;
    /**
     * Position values are strings, not numbers, so they must be parsed before use in layout
     * arithmetic.
     */
    private String positionX;
    private String positionY;
    /**
     * An int, so an entry that sends no value reads as 0.
     */
    private int displayLines;
    /**
     * An int, so a missing value reads as 0, which is outside the listed 1 to 7; code switching on
     * it needs a default branch.
     */
    private int relationType;
    private String associateContent;
    private String specialCode;
    private String spuSid;
    private String activitySid;
    /**
     * A boxed Integer like groupType, so it can be null; unboxing it into an int, as in a switch,
     * throws NullPointerException unless it is checked first.
     */
    private Integer imagePriceStyle;
    /**
     * The employee, group and flash-sale fields that follow are all strings and can each be null
     * independently of the selling price.
     */
    private String sellingPrice;
    private String employeePrice;
    private String employeeDiscount;
    private String employeeEarnPrice;
    private String employeeEconomizePrice;
    private String activityEconomizePrice;
    /**
     * Boxed and possibly null, like imagePriceStyle; compare with equals or null-check before
     * unboxing.
     */
    private Integer groupType;
    private String groupStyle;
    private String groupPrice;
    private String groupDiscount;
    private String groupHeaderPrice;
    private String groupHeadDiscount;
    /**
     * The flash-sale state is a string code, so it must be matched with equals, not ==.
     */
    private String limitBuyingState;
    private String limitBuyingPrice;
    private String limitBuyingDiscount;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getColor() {
        return color;
    }

    public String getLineColor() {
        return lineColor;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getPositionX() {
        return positionX;
    }

    public String getPositionY() {
        return positionY;
    }

    public int getDisplayLines() {
        return displayLines;
    }

    public int getRelationType() {
        return relationType;
    }

    public String getAssociateContent() {
        return associateContent;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public String getActivitySid() {
        return activitySid;
    }

    public Integer getImagePriceStyle() {
        return imagePriceStyle;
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

    public String getEmployeeEarnPrice() {
        return employeeEarnPrice;
    }

    public String getEmployeeEconomizePrice() {
        return employeeEconomizePrice;
    }

    public String getActivityEconomizePrice() {
        return activityEconomizePrice;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public String getGroupStyle() {
        return groupStyle;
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
}
