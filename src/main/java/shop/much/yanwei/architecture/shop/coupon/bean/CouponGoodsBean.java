/*
 * Holds one goods item's id, title, image, selling and employee prices, employee discount and
 * overseas flag, all read through getters; only itemType has a setter.
 */
package shop.much.yanwei.architecture.shop.coupon.bean;

/**
 * A goods item a coupon applies to. itemType is the list layout chosen by CouponDetailFragment
 * (1 single column, 2 two columns).
 */
public class CouponGoodsBean {

    private String sid;
    private String title;
    private String mainImagePath;
    private String sellingPrice;
    private String employeePrice;
    private String employeeDiscount;
    private boolean overseas;
    /**
     * Stays 0 until setItemType is called, and 0 is neither of the two layout values.
     */
    private int itemType;

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImagePath() {
        return mainImagePath;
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

    public boolean isOverseas() {
        return overseas;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
