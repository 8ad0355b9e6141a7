/*
 * Parses the goods-spec reply into data, which holds two lists: the attributes, each with its
 * selectable values, and the SKUs. A SKU's specificCode is built from the sids of those values, so
 * joining the sids of one chosen value per attribute the same way names at most one SKU. Fields
 * without setters are filled only by reflection from the reply, so their names have to match its
 * keys. Only select on a value and goodsCount on a SKU can be changed after parsing.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * The specs of a goods item: its attributes with their values, and its SKUs.
 */
public class GoodsDetailSpecificationBean extends BaseResponseBean {

    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list is null, not empty, when its key is missing from the reply.
         */
        private List<SpuSpecificsBean> spuSpecifics;
        private List<ItemSkuListBean> itemSkuList;

        public List<SpuSpecificsBean> getSpuSpecifics() {
            return spuSpecifics;
        }

        public List<ItemSkuListBean> getItemSkuList() {
            return itemSkuList;
        }

        /**
         * One SKU; same fields as cart.entity.CartBeanSub. specificCode is the sids of its
         * attribute values joined with "|"; value the values as text and fullValue with their
         * attribute names. goodsCount is the quantity chosen in the app.
         */
        public static class ItemSkuListBean {

            private String skuSid;
            private String spuSid;
            /**
             * Example: a SKU made of the values with sids 11 and 21 carries "11|21".
             */
            private String specificCode;
            private String value;
            private String fullValue;
            private String imagePath;
            /**
             * Prices are text and are null when absent, so any arithmetic has to parse them first.
             */
            private String sellingPrice;
            private String employeePrice;
            private String employeeDiscount;
            private String groupPrice;
            /**
             * Counts are ints and read 0 when the reply leaves them out, which looks the same as a
             * real zero.
             */
            private int inventoryCount;
            private int groupInventoryNumber;
            private int minCount;
            /**
             * The only SKU field with a setter, so it can hold a value the reply never sent.
             */
            private int goodsCount;
            /**
             * limitBuying flags a limited sale; the limit* fields below carry its state, price,
             * discount, stock count and limitMax.
             */
            private boolean limitBuying;
            private String limitState;
            private String limitSellingPrice;
            private String limitBuyingDiscount;
            private int limitInventoryCount;
            private int limitMax;

            public String getSkuSid() {
                return skuSid;
            }

            public String getSpuSid() {
                return spuSid;
            }

            public String getSpecificCode() {
                return specificCode;
            }

            public String getValue() {
                return value;
            }

            public String getFullValue() {
                return fullValue;
            }

            public String getImagePath() {
                return imagePath;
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

            public String getGroupPrice() {
                return groupPrice;
            }

            public int getInventoryCount() {
                return inventoryCount;
            }

            public int getGroupInventoryNumber() {
                return groupInventoryNumber;
            }

            public int getMinCount() {
                return minCount;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            /**
             * Stores the value as given; nothing here checks it against minCount, inventoryCount
             * or limitMax.
             */
            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public boolean isLimitBuying() {
                return limitBuying;
            }

            public String getLimitState() {
                return limitState;
            }

            public String getLimitSellingPrice() {
                return limitSellingPrice;
            }

            public String getLimitBuyingDiscount() {
                return limitBuyingDiscount;
            }

            public int getLimitInventoryCount() {
                return limitInventoryCount;
            }

            public int getLimitMax() {
                return limitMax;
            }
        }

        /**
         * A spec attribute and its values.
         */
        public static class SpuSpecificsBean {

            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * A value of the attribute; select marks the one that belongs to the chosen SKU.
             */
            public static class ChildrenBean {

                private String sid;
                private String value;
                /**
                 * False unless the reply sets it.
                 */
                private boolean select;

                public String getSid() {
                    return sid;
                }

                public String getValue() {
                    return value;
                }

                public boolean isSelect() {
                    return select;
                }

                /**
                 * Sets only this value's flag; clearing the other values of the same attribute, so
                 * that just one stays selected, is up to the caller.
                 */
                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
