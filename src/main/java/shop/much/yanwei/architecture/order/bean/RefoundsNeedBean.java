package shop.much.yanwei.architecture.order.bean;

import java.io.Serializable;

/**
 * What OrderApplySaleFragment needs to show and send an after-sale request; passed in its
 * arguments. price is the unit price as text.
 */
public class RefoundsNeedBean implements Serializable {

    public String orderId;
    public String spuSid;
    public String skuSid;
    public String image;
    public String title;
    public String sku;
    public int num;
    public int enableRefundNumber;
    public String price;
    public boolean overseas;
    public boolean isOnlyTuiKuan;
}
