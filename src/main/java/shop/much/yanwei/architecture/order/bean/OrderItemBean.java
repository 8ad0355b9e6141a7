/*
 * Deserialized order. It holds the state, the flags that gate actions, the goods lines, amounts as
 * text, and the address and tracking fields. Only getters are exposed, so every value comes from
 * whatever fills the private fields.
 */
package shop.much.yanwei.architecture.order.bean;

import java.util.List;

/**
 * One order with its goods. isComment is 1 while the order can still be commented on.
 */
public class OrderItemBean {

    /**
     * Null for a state name that is not in OrderState. Switching on a null enum throws
     * NullPointerException, so check for null first.
     */
    private OrderState orderState;
    private int isComment;
    private boolean drawbackEnable;
    private boolean groupBuying;
    private List<OrderSpuBean> spus;
    private String orderId;
    private String merchantName;
    /**
     * Amounts, like the fee and actual amount below, stay as the server's text and are never
     * parsed here.
     */
    private String amount;
    private String shippingFee;
    private String actualAmount;
    private String createTime;
    private String name;
    private String phone;
    private String address;
    private String company;
    private String trackId;

    public OrderState getOrderState() {
        return orderState;
    }

    public int getIsComment() {
        return isComment;
    }

    public boolean isDrawbackEnable() {
        return drawbackEnable;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public List<OrderSpuBean> getSpus() {
        return spus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getAmount() {
        return amount;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getTrackId() {
        return trackId;
    }

    /**
     * Order states as the server names them. A name not listed here decodes to null.
     */
    public enum OrderState {
        /**
         * Constant names must match the server's strings exactly, case included; renaming one
         * makes that state decode to null.
         */
        PayPending,
        Processing,
        DeliveryPending,
        ReceivePending,
        Success,
        Closed
    }
}
