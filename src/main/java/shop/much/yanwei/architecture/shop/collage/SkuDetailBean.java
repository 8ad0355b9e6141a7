/*
 * Read-only holder for one SKU's sell price, emplyeePriceValue, group sell price, group sid and
 * minimum count.
 */
package shop.much.yanwei.architecture.shop.collage;

/**
 * Prices, group and minimum quantity of one SKU.
 */
public class SkuDetailBean {

    private String sellPriceValue;
    private String emplyeePriceValue;
    private String groupSellPrice;
    private String groupSid;
    /**
     * There is no setter, so this keeps whatever value the object was filled with.
     */
    private int minCount;

    public String getSellPriceValue() {
        return sellPriceValue;
    }

    public String getEmplyeePriceValue() {
        return emplyeePriceValue;
    }

    public String getGroupSellPrice() {
        return groupSellPrice;
    }

    public String getGroupSid() {
        return groupSid;
    }

    public int getMinCount() {
        return minCount;
    }
}
