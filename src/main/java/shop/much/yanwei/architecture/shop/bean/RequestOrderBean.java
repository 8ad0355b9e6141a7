/*
 * Builds the body that commits a prepared transaction: top-level totals, coupon and buying flags,
 * then one OrdersBean per order with delivery address, real-name and invoice data, and one
 * SpusBean per goods line. Every class here has setters and no getters, so values leave the object
 * only when something reads the private fields by reflection, which takes its keys from the field
 * names; renaming a field renames its key. String and list fields stay null until set, while int
 * and boolean fields always hold a value, 0 or false, even if never set.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

/**
 * Request body that commits the orders of a prepared transaction. Amounts are text.
 */
public class RequestOrderBean {

    /**
     * Names mirror GoodsPrepareBean.DataBean's fields, but only this subset exists: there is no
     * field for coupActualAmount, points or the coupon lists.
     */
    private String transactionId;
    private String amount;
    private String actualAmount;
    private String shippingFee;
    private String coupSid;
    private String coupAmount;
    /**
     * Both flags are false unless set, so a group-buy commit sent without setGroupBuying(true)
     * carries false.
     */
    private boolean limitBuying;
    private boolean groupBuying;
    private String groupBuyingSid;
    /**
     * Null until setOrders.
     */
    private List<OrdersBean> orders;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setCoupSid(String coupSid) {
        this.coupSid = coupSid;
    }

    public void setCoupAmount(String coupAmount) {
        this.coupAmount = coupAmount;
    }

    public void setLimitBuying(boolean limitBuying) {
        this.limitBuying = limitBuying;
    }

    public void setGroupBuying(boolean groupBuying) {
        this.groupBuying = groupBuying;
    }

    public void setGroupBuyingSid(String groupBuyingSid) {
        this.groupBuyingSid = groupBuyingSid;
    }

    /**
     * Stores the list reference, so orders added to that list later are part of this body too.
     */
    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * One merchant's order with the delivery address, invoice and real-name data.
     */
    public static class OrdersBean {

        /**
         * Unlike GoodsPrepareBean's OrdersBean, this one also carries limitBuying, shop and
         * delivery-address fields, and invoiceType is an int.
         */
        private String orderId;
        private String orderType;
        private String transactionId;
        private String amount;
        private String shippingFee;
        private String content;
        private boolean limitBuying;
        private String agentSid;
        private String agentName;
        private String merchantSid;
        private String merchantName;
        /**
         * shopSid and shopName have no counterpart in the prepared order, so their values come
         * from elsewhere.
         */
        private String shopSid;
        private String shopName;
        /**
         * name, phone, address, mergerName and areaSid form the delivery address; the prepared
         * order has none of them, so they cannot be copied from it.
         */
        private String name;
        private String phone;
        private String address;
        private String mergerName;
        private String areaSid;
        /**
         * Null unless set; they match the prepared order's realName and cardId by name.
         */
        private String realName;
        private String cardId;
        /**
         * An int that reads 0 when never set, the value InvoiceToOrderBean uses for no invoice, so
         * skipping setInvoiceType gives the same result as choosing none. Example: text "2" from
         * the prepared order must be parsed to 2 before setInvoiceType.
         */
        private int invoiceType;
        /**
         * The other invoice, register and bank fields are text and null unless set.
         */
        private String invoiceContent;
        private String invoiceTitle;
        private String invoiceJustName;
        private String invoiceTaxCode;
        private String invoiceName;
        private String invoiceAddress;
        private String invoicePhone;
        private String invoiceAreaId;
        private String invoiceMergerName;
        private String registerAddr;
        private String registerPhone;
        private String bankOfDeposit;
        private String bankAccount;
        /**
         * Null until setSpus.
         */
        private List<SpusBean> spus;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLimitBuying(boolean limitBuying) {
            this.limitBuying = limitBuying;
        }

        public void setAgentSid(String agentSid) {
            this.agentSid = agentSid;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setMerchantSid(String merchantSid) {
            this.merchantSid = merchantSid;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setShopSid(String shopSid) {
            this.shopSid = shopSid;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMergerName(String mergerName) {
            this.mergerName = mergerName;
        }

        public void setAreaSid(String areaSid) {
            this.areaSid = areaSid;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public void setInvoiceJustName(String invoiceJustName) {
            this.invoiceJustName = invoiceJustName;
        }

        public void setInvoiceTaxCode(String invoiceTaxCode) {
            this.invoiceTaxCode = invoiceTaxCode;
        }

        public void setInvoiceName(String invoiceName) {
            this.invoiceName = invoiceName;
        }

        public void setInvoiceAddress(String invoiceAddress) {
            this.invoiceAddress = invoiceAddress;
        }

        public void setInvoicePhone(String invoicePhone) {
            this.invoicePhone = invoicePhone;
        }

        public void setInvoiceAreaId(String invoiceAreaId) {
            this.invoiceAreaId = invoiceAreaId;
        }

        public void setInvoiceMergerName(String invoiceMergerName) {
            this.invoiceMergerName = invoiceMergerName;
        }

        public void setRegisterAddr(String registerAddr) {
            this.registerAddr = registerAddr;
        }

        public void setRegisterPhone(String registerPhone) {
            this.registerPhone = registerPhone;
        }

        public void setBankOfDeposit(String bankOfDeposit) {
            this.bankOfDeposit = bankOfDeposit;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        /**
         * Stores the list reference as given.
         */
        public void setSpus(List<SpusBean> spus) {
            this.spus = spus;
        }

        /**
         * One goods line of the order; like RequestPrepareBean.SpusBean plus the flash-sale data.
         */
        public static class SpusBean {

            /**
             * Holds only ids, count, amounts and flash-sale data; titles, images and prices of the
             * prepared line have no field here.
             */
            private String sid;
            private String spuSid;
            private String skuSid;
            private String type;
            /**
             * version and number are ints, 0 when never set.
             */
            private int version;
            private int number;
            /**
             * Per-line text, separate from the order's and the transaction's amounts; nothing here
             * sums them.
             */
            private String amount;
            private String shippingFee;
            private boolean overseas;
            /**
             * limitBuying defaults to false and limitMax to 0; the activity id, sale price and
             * three times are text, null unless set.
             */
            private boolean limitBuying;
            private String limitActivityId;
            private String limitSellingPrice;
            private int limitMax;
            private String limitAdvanceTime;
            private String limitStartTime;
            private String limitEndTime;

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setSpuSid(String spuSid) {
                this.spuSid = spuSid;
            }

            public void setSkuSid(String skuSid) {
                this.skuSid = skuSid;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            /**
             * Takes any int; no check against a minimum, stock or limitMax is made here.
             */
            public void setNumber(int number) {
                this.number = number;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setShippingFee(String shippingFee) {
                this.shippingFee = shippingFee;
            }

            public void setOverseas(boolean overseas) {
                this.overseas = overseas;
            }

            public void setLimitBuying(boolean limitBuying) {
                this.limitBuying = limitBuying;
            }

            public void setLimitActivityId(String limitActivityId) {
                this.limitActivityId = limitActivityId;
            }

            public void setLimitSellingPrice(String limitSellingPrice) {
                this.limitSellingPrice = limitSellingPrice;
            }

            public void setLimitMax(int limitMax) {
                this.limitMax = limitMax;
            }

            public void setLimitAdvanceTime(String limitAdvanceTime) {
                this.limitAdvanceTime = limitAdvanceTime;
            }

            public void setLimitStartTime(String limitStartTime) {
                this.limitStartTime = limitStartTime;
            }

            /**
             * Stores the time as text without parsing it.
             */
            public void setLimitEndTime(String limitEndTime) {
                this.limitEndTime = limitEndTime;
            }
        }
    }
}
