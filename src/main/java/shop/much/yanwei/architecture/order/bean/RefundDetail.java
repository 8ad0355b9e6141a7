/*
 * Holds a refund request (RefundVOBean) and its order's goods lines (SpusBean), together with the
 * order's state and group-buy flag. The outer and nested classes all implement Serializable so the
 * whole tree can be placed in fragment arguments. Every field type added to any of them must also
 * be serializable, or writing the arguments throws NotSerializableException.
 */
package shop.much.yanwei.architecture.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of IndexInterface.getConsultDetail: a refund request with its order's goods. Passed to
 * ConsultHistoryFragment in its arguments.
 */
public class RefundDetail implements Serializable {

    /**
     * Unlike OrderItemBean, the order state here is a plain string, so unknown names are kept
     * rather than turned into null.
     */
    private String orderState;
    private boolean groupBuying;
    private RefundVOBean refundVO;
    /**
     * The list object itself is serialized with the rest, so its runtime class must also be
     * serializable for the arguments to be written.
     */
    private List<SpusBean> spus;

    public String getOrderState() {
        return orderState;
    }

    public boolean isGroupBuying() {
        return groupBuying;
    }

    public RefundVOBean getRefundVO() {
        return refundVO;
    }

    public List<SpusBean> getSpus() {
        return spus;
    }

    /**
     * Static nested, so it can be deserialized and serialized without an enclosing RefundDetail
     * instance.
     */
    public static class RefundVOBean implements Serializable {

        private String refundId;
        private String orderId;
        private String refundState;
        private String refundType;
        private String content;
        /**
         * The refund amount and coin are text as received; nothing here parses them.
         */
        private String refundAmount;
        private String refundCoin;
        private String createTime;
        private String finishTime;
        private String returnAddress;
        private String company;
        private String trackId;

        public String getRefundId() {
            return refundId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getRefundState() {
            return refundState;
        }

        public String getRefundType() {
            return refundType;
        }

        public String getContent() {
            return content;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundCoin() {
            return refundCoin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getReturnAddress() {
            return returnAddress;
        }

        public String getCompany() {
            return company;
        }

        public String getTrackId() {
            return trackId;
        }
    }

    /**
     * One goods line; prices are text.
     */
    public static class SpusBean implements Serializable {

        private String skuSid;
        private String spuSid;
        private boolean overseas;
        private String title;
        private String name;
        private String imagePath;
        /**
         * The quantity is an int while both prices below stay text.
         */
        private int number;
        private String unitPrice;
        private String sellingPrice;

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

        public String getSpuSid() {
            return spuSid;
        }

        public boolean isOverseas() {
            return overseas;
        }
    }
}
