package shop.much.yanwei.architecture.order.bean;

/**
 * One step of a refund negotiation. itemType is set on the phone from refundState and picks the
 * row layout of the history list.
 */
public class ConsultHistory {

    private String refundState;
    private int itemType;
    private String operator;
    private String content;
    private String createTime;

    public String getRefundState() {
        return refundState;
    }

    public String getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
