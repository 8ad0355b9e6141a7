/*
 * Deserialized goods line of an order, read-only through getters. It carries identifiers, display
 * text, price text, quantity and after-sale data. The refund fields sit beside the purchase
 * fields, so one object serves both the order list and the after-sale list.
 */
package shop.much.yanwei.architecture.order.bean;

/**
 * One goods line of an order, with its after-sale state (refundState, e.g. "RefundSuccess").
 */
public class OrderSpuBean {

    private String refundId;
    /**
     * Kept as a plain string, not an enum, so a state name the app does not know still arrives
     * intact for display.
     */
    private String refundState;
    private boolean drawbackEnable;
    /**
     * A separate flag from drawbackEnable; each has its own getter and they are read
     * independently.
     */
    private boolean afterSalesdrawbackEnable;
    private boolean groupBuying;
    private String spuSid;
    private String skuSid;
    private String title;
    private String name;
    private String imagePath;
    private int number;
    /**
     * Both prices are text, so any formatting or arithmetic is left to the caller.
     */
    private String unitPrice;
    private String sellingPrice;
    private boolean overseas;
    private int enableRefundNumber;

    public String getRefundId() {
        return refundId;
    }

    public String getRefundState() {
        return refundState;
    }

    public boolean isDrawbackEnable() {
        return drawbackEnable;
    }

    public boolean isAfterSalesdrawbackEnable() {
        return afterSalesdrawbackEnable;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public String getSkuSid() {
        return skuSid;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getNumber() {
        return number;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public int getEnableRefundNumber() {
        return enableRefundNumber;
    }
}
