package shop.much.yanwei.architecture.shop.collage;

/**
 * A coupon of a goods item shown in QuanDialog by its name; itemType is the row layout (InfoView
 * sets 1).
 */
public class CouponEntity {

    private int itemType;
    private String name;

    public String getName() {
        return name;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
