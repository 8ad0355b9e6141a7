/*
 * Parses the pre-order reply into one transaction: totals, points, coupons and promotion data at
 * the top, a list of per-merchant orders, and in each order its goods lines. Most transaction and
 * order fields have setters, so the parsed object can be edited in place with an address, coupon,
 * points, shipping fees and invoice data. DataBean crosses an Android Parcel as a single JSON
 * string written and read with Gson, so every field, nested orders and lines included, survives
 * the trip with its current values. All amounts stay text; nothing here adds them up or keeps them
 * consistent with each other.
 */
package shop.much.yanwei.architecture.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Reply to a pre-order (prepare): the transaction with its orders, amounts and the coupon the
 * server picked.
 */
public class GoodsPrepareBean extends BaseResponseBean {

    /**
     * Null when the reply carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The prepared transaction. Amounts are text. haveCoup says a coupon was picked (coupSid, with
     * face value coupAmount and deduction coupActualAmount). currentAddress and overseas are set
     * by the app. Parcelable because GoodsPrepareFragment keeps it in its arguments; the parcel
     * holds the bean as its JSON text.
     */
    public static class DataBean implements Parcelable {

        /**
         * OrdersBean has its own transactionId field; setting this one leaves the orders' fields
         * unchanged.
         */
        private String transactionId;
        /**
         * amount and actualAmount are separate texts; setting one never updates the other, and
         * both are null when the reply omits them.
         */
        private String amount;
        private String actualAmount;
        /**
         * Transaction-level fee, independent of each order's shippingFee: if two orders get fees
         * "5" and "8" through their setters, this field keeps its old text until
         * setShippingFee("13") or similar is called.
         */
        private String shippingFee;
        /**
         * All point figures stay text and none is checked against another, so a usePointCount
         * above ablePointCount is stored as given.
         */
        private String pointCount;
        private String pointAmount;
        private String ablePointCount;
        private String ablePointAmount;
        private String usePointCount;
        private String couponAmount;
        private String campaignAmount;
        private String promotion;
        private String benefit;
        private String sessionId;
        private String goodChannel;
        private String goodType;
        /**
         * Has a getter only, so it changes only by parsing the reply or the parcel's JSON.
         */
        private boolean limitBuying;
        /**
         * groupBuying and groupBuyingSid are set separately; turning the flag off leaves the sid
         * in place.
         */
        private boolean groupBuying;
        private String groupBuyingSid;
        /**
         * haveCoupons is separate from haveCoup below, and neither flag is derived from the coupon
         * lists, so a null or empty list can sit next to a true flag.
         */
        private boolean haveCoupons;
        /**
         * Both lists are null when absent; the setters replace the whole list.
         */
        private List<CouponBean> spuCoupons;
        private List<CouponBean> cashCoupons;
        /**
         * setHaveCoup(false) keeps coupSid and both amounts, so the flag has to be checked before
         * they are used.
         */
        private boolean haveCoup;
        private String coupSid;
        private String coupAmount;
        private String coupActualAmount;
        /**
         * No setter: the list itself comes only from parsing, though its orders are edited through
         * getOrders().
         */
        private List<OrdersBean> orders;
        /**
         * Null until setCurrentAddress; because the parcel holds Gson's JSON of the whole bean,
         * the address is written and read back with it.
         */
        private AddressBean currentAddress;
        /**
         * Has a setter and no getter here; its value still travels in the parcel's JSON because
         * Gson writes every field.
         */
        private boolean overseas;

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getActualAmount() {
            return actualAmount;
        }

        /**
         * Stores the text as given; no other total is recomputed, so amount, couponAmount and the
         * order amounts keep their old values.
         */
        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public String getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }

        public String getPointCount() {
            return pointCount;
        }

        public void setPointCount(String pointCount) {
            this.pointCount = pointCount;
        }

        public String getPointAmount() {
            return pointAmount;
        }

        public void setPointAmount(String pointAmount) {
            this.pointAmount = pointAmount;
        }

        public String getAblePointCount() {
            return ablePointCount;
        }

        public void setAblePointCount(String ablePointCount) {
            this.ablePointCount = ablePointCount;
        }

        public String getAblePointAmount() {
            return ablePointAmount;
        }

        public void setAblePointAmount(String ablePointAmount) {
            this.ablePointAmount = ablePointAmount;
        }

        public String getUsePointCount() {
            return usePointCount;
        }

        /**
         * Takes text, so a count held as an int has to be converted first, e.g. 200 becomes "200".
         */
        public void setUsePointCount(String usePointCount) {
            this.usePointCount = usePointCount;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCampaignAmount() {
            return campaignAmount;
        }

        public void setCampaignAmount(String campaignAmount) {
            this.campaignAmount = campaignAmount;
        }

        public String getPromotion() {
            return promotion;
        }

        public void setPromotion(String promotion) {
            this.promotion = promotion;
        }

        public String getBenefit() {
            return benefit;
        }

        public void setBenefit(String benefit) {
            this.benefit = benefit;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getGoodChannel() {
            return goodChannel;
        }

        public void setGoodChannel(String goodChannel) {
            this.goodChannel = goodChannel;
        }

        public String getGoodType() {
            return goodType;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        public boolean isLimitBuying() {
            return limitBuying;
        }

        public boolean getGroupBuying() {
            return groupBuying;
        }

        public void setGroupBuying(boolean groupBuying) {
            this.groupBuying = groupBuying;
        }

        public String getGroupBuyingSid() {
            return groupBuyingSid;
        }

        public void setGroupBuyingSid(String groupBuyingSid) {
            this.groupBuyingSid = groupBuyingSid;
        }

        public boolean isHaveCoupons() {
            return haveCoupons;
        }

        public void setHaveCoupons(boolean haveCoupons) {
            this.haveCoupons = haveCoupons;
        }

        public List<CouponBean> getSpuCoupons() {
            return spuCoupons;
        }

        public void setSpuCoupons(List<CouponBean> spuCoupons) {
            this.spuCoupons = spuCoupons;
        }

        public List<CouponBean> getCashCoupons() {
            return cashCoupons;
        }

        public void setCashCoupons(List<CouponBean> cashCoupons) {
            this.cashCoupons = cashCoupons;
        }

        public boolean isHaveCoup() {
            return haveCoup;
        }

        public void setHaveCoup(boolean haveCoup) {
            this.haveCoup = haveCoup;
        }

        public String getCoupSid() {
            return coupSid;
        }

        /**
         * Changes only the sid; coupAmount and coupActualAmount need their own calls to match the
         * new coupon.
         */
        public void setCoupSid(String coupSid) {
            this.coupSid = coupSid;
        }

        public String getCoupAmount() {
            return coupAmount;
        }

        public void setCoupAmount(String coupAmount) {
            this.coupAmount = coupAmount;
        }

        public String getCoupActualAmount() {
            return coupActualAmount;
        }

        public void setCoupActualAmount(String coupActualAmount) {
            this.coupActualAmount = coupActualAmount;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public AddressBean getCurrentAddress() {
            return currentAddress;
        }

        /**
         * Stores the given reference; passing null clears it.
         */
        public void setCurrentAddress(AddressBean currentAddress) {
            this.currentAddress = currentAddress;
        }

        public void setOverseas(boolean overseas) {
            this.overseas = overseas;
        }

        /**
         * Leaves every String, list and the address null and every flag false until parsing or
         * setters fill them.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // 0 because the parcel holds only one string and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the whole bean, nested orders, lines and invoiceToOrderBean included, as one
            // JSON string from a new default Gson; flags are ignored. Gson leaves null fields out,
            // so they read back as null, while primitives are always written. The format must
            // match createFromParcel, which reads exactly one string.
            dest.writeString(new Gson().toJson(this));
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild the bean, so the name and
         * the static final modifiers must stay.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Parses the one string written by writeToParcel into a new DataBean, a separate
                // object from the sender. Example: setActualAmount("90") before the write gives a
                // copy with "90"; a later setActualAmount("80") on the sender leaves the copy at
                // "90".
                return new Gson().fromJson(source.readString(), DataBean.class);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Entries of the returned array start null.
                return new DataBean[size];
            }
        };

        /**
         * One merchant's order. The invoice fields are filled from the invoice screen
         * (invoiceToOrderBean, null when no invoice is wanted); realName/cardId and overseas
         * (cross-border) are set by the app. invoiceType is an int kept as text.
         */
        public static class OrdersBean {

            /**
             * GoodsShipFreeCalculateBean lists fees under the same orderId, and setShippingFee
             * below is where such a fee can be stored.
             */
            private String orderId;
            private String orderType;
            private String transactionId;
            /**
             * Order amount as text with a getter only; setShippingFee does not change it.
             */
            private String amount;
            private String shippingFee;
            /**
             * Has a setter, so it can replace what the reply sent.
             */
            private String content;
            private String agentSid;
            private String agentName;
            private String merchantSid;
            private String merchantName;
            /**
             * All three start false or null; setting overseas does not fill realName or cardId.
             */
            private boolean overseas;
            private String realName;
            private String cardId;
            private String showTitle;
            /**
             * Example: InvoiceToOrderBean's int invoiceType 0 is kept here as "0";
             * RequestOrderBean.OrdersBean takes an int, so the text has to be parsed back, and a
             * null here has no int form.
             */
            private String invoiceType;
            /**
             * These invoice, register and bank fields share names with fields of
             * InvoiceToOrderBean and RequestOrderBean.OrdersBean; each is set on its own, and
             * setInvoiceToOrderBean fills none of them.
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
             * Public as well as having a getter and setter, so it can be assigned directly; Gson
             * writes it into the parcel as a nested object.
             */
            public InvoiceToOrderBean invoiceToOrderBean;
            /**
             * No setter: the lines come only from parsing.
             */
            private List<SpusBean> spus;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getTransactionId() {
                return transactionId;
            }

            public String getAmount() {
                return amount;
            }

            public String getShippingFee() {
                return shippingFee;
            }

            /**
             * Updates only this order; DataBean's shippingFee is not recomputed.
             */
            public void setShippingFee(String shippingFee) {
                this.shippingFee = shippingFee;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAgentSid() {
                return agentSid;
            }

            public String getAgentName() {
                return agentName;
            }

            public String getMerchantSid() {
                return merchantSid;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public boolean isOverseas() {
                return overseas;
            }

            public void setOverseas(boolean overseas) {
                this.overseas = overseas;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getShowTitle() {
                return showTitle;
            }

            public void setShowTitle(String showTitle) {
                this.showTitle = showTitle;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            /**
             * Takes text, so an int such as 2 has to be passed as "2".
             */
            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getInvoiceContent() {
                return invoiceContent;
            }

            public void setInvoiceContent(String invoiceContent) {
                this.invoiceContent = invoiceContent;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public String getInvoiceJustName() {
                return invoiceJustName;
            }

            public void setInvoiceJustName(String invoiceJustName) {
                this.invoiceJustName = invoiceJustName;
            }

            public String getInvoiceTaxCode() {
                return invoiceTaxCode;
            }

            public void setInvoiceTaxCode(String invoiceTaxCode) {
                this.invoiceTaxCode = invoiceTaxCode;
            }

            public String getInvoiceName() {
                return invoiceName;
            }

            public void setInvoiceName(String invoiceName) {
                this.invoiceName = invoiceName;
            }

            public String getInvoiceAddress() {
                return invoiceAddress;
            }

            public void setInvoiceAddress(String invoiceAddress) {
                this.invoiceAddress = invoiceAddress;
            }

            public String getInvoicePhone() {
                return invoicePhone;
            }

            public void setInvoicePhone(String invoicePhone) {
                this.invoicePhone = invoicePhone;
            }

            public String getInvoiceAreaId() {
                return invoiceAreaId;
            }

            public void setInvoiceAreaId(String invoiceAreaId) {
                this.invoiceAreaId = invoiceAreaId;
            }

            public String getInvoiceMergerName() {
                return invoiceMergerName;
            }

            public void setInvoiceMergerName(String invoiceMergerName) {
                this.invoiceMergerName = invoiceMergerName;
            }

            public String getRegisterAddr() {
                return registerAddr;
            }

            public void setRegisterAddr(String registerAddr) {
                this.registerAddr = registerAddr;
            }

            public String getRegisterPhone() {
                return registerPhone;
            }

            public void setRegisterPhone(String registerPhone) {
                this.registerPhone = registerPhone;
            }

            public String getBankOfDeposit() {
                return bankOfDeposit;
            }

            public void setBankOfDeposit(String bankOfDeposit) {
                this.bankOfDeposit = bankOfDeposit;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public InvoiceToOrderBean getInvoiceToOrderBean() {
                return invoiceToOrderBean;
            }

            /**
             * Stores the reference only; null is accepted, and the invoice* fields keep whatever
             * they held.
             */
            public void setInvoiceToOrderBean(InvoiceToOrderBean invoiceToOrderBean) {
                this.invoiceToOrderBean = invoiceToOrderBean;
            }

            public List<SpusBean> getSpus() {
                return spus;
            }

            /**
             * One goods line; like RequestPrepareBean.SpusBean. unitPrice is the price paid per
             * item, priceType "GroupBuying" marks a group-buy line. supportDelivery is true until
             * the address check says the goods cannot be delivered.
             */
            public static class SpusBean {

                /**
                 * Three separate ids with getters only; RequestOrderBean.OrdersBean.SpusBean has
                 * setters for the same three.
                 */
                private String sid;
                private String spuSid;
                private String skuSid;
                private String type;
                /**
                 * version and the counts below are ints, so a key missing from the reply reads as
                 * 0.
                 */
                private int version;
                private String title;
                private String name;
                private String imagePath;
                /**
                 * Nothing here keeps number between minimum and inventoryCount.
                 */
                private int number;
                private int minimum;
                private int inventoryCount;
                /**
                 * Amounts and prices are text, and none is derived from another here, so each is
                 * read as sent.
                 */
                private String amount;
                private String shippingFee;
                private String sellingPrice;
                private String regularPrice;
                private String unitPrice;
                private String priceType;
                private boolean overseas;
                /**
                 * limitBuying and the limit* fields below hold the flash-sale data of this line;
                 * the three times are text and are not parsed here.
                 */
                private boolean limitBuying;
                private String limitActivityId;
                private String limitSellingPrice;
                private int limitMax;
                private String limitAdvanceTime;
                private String limitStartTime;
                private String limitEndTime;
                /**
                 * Starts true by its initializer; because this class has a no-arg constructor,
                 * Gson keeps that true when the reply leaves the key out, and only an explicit
                 * false in the reply or setSupportDelivery(false) turns it off.
                 */
                private boolean supportDelivery = true;

                public String getSid() {
                    return sid;
                }

                public String getSpuSid() {
                    return spuSid;
                }

                public String getSkuSid() {
                    return skuSid;
                }

                public String getType() {
                    return type;
                }

                public int getVersion() {
                    return version;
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

                public int getMinimum() {
                    return minimum;
                }

                public int getInventoryCount() {
                    return inventoryCount;
                }

                public String getAmount() {
                    return amount;
                }

                public String getShippingFee() {
                    return shippingFee;
                }

                public String getSellingPrice() {
                    return sellingPrice;
                }

                public String getRegularPrice() {
                    return regularPrice;
                }

                public String getUnitPrice() {
                    return unitPrice;
                }

                public String getPriceType() {
                    return priceType;
                }

                public boolean isOverseas() {
                    return overseas;
                }

                public boolean isLimitBuying() {
                    return limitBuying;
                }

                public String getLimitActivityId() {
                    return limitActivityId;
                }

                public String getLimitSellingPrice() {
                    return limitSellingPrice;
                }

                public int getLimitMax() {
                    return limitMax;
                }

                public String getLimitAdvanceTime() {
                    return limitAdvanceTime;
                }

                public String getLimitStartTime() {
                    return limitStartTime;
                }

                public String getLimitEndTime() {
                    return limitEndTime;
                }

                public boolean isSupportDelivery() {
                    return supportDelivery;
                }

                /**
                 * Nothing resets the flag: after one address check sets it false, a later check
                 * has to set it true again, and the value travels in the parcel's JSON.
                 */
                public void setSupportDelivery(boolean supportDelivery) {
                    this.supportDelivery = supportDelivery;
                }
            }
        }
    }
}
