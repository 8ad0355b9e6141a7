/*
 * Holds the server's full description of one goods item for its detail page. It covers identity
 * and sale state, media, stock, supplier, the price families (regular, member, employee, group and
 * limit-buy) and the group-buy setup. Nearly every member is a getter. The four setters
 * (employeeEarnPrice, groupDisplayOriginal, groupBuyingSid, isRemind) let app code overwrite
 * values after the response arrives. Nested beans hold gallery image paths and a group sid.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Detail of a goods item (spu).
 */
public class GoodsDetailBean extends BaseResponseBean {

    /**
     * getData returns the field as is, so it is null when the response has no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Prices and discounts are text. groupType 5 is a group buy that can be opened now, 6 one that
     * opens later; groupCountDownOpen is then the milliseconds left as text. state "ITM_OFFLINE"
     * means taken off sale. isRemind (1 or 0) is filled in by the app from a separate request.
     */
    public static class DataBean {

        /**
         * Identity and display text. Any text field the response omits stays null.
         */
        private String sid;
        private String title;
        private String subTitle;
        private String type;
        /**
         * version is an int that reads 0 when missing. state is matched as a string, separately
         * from version.
         */
        private int version;
        private String state;
        /**
         * mainImagePath is one picture. spuImages is the gallery, where each entry holds a single
         * imagePath. videoPath is a separate text value.
         */
        private String mainImagePath;
        private String videoPath;
        private List<SpuImagesBean> spuImages;
        /**
         * Counts are primitive ints and the flags below are primitive booleans. A missing
         * inventoryCount therefore reads as 0, the same as none in stock, and a missing flag reads
         * as false.
         */
        private int inventoryCount;
        private int visibleCode;
        private boolean overseas;
        private boolean policyDefault;
        private boolean supportCompensate;
        private String supplierSid;
        private String supplierName;
        private String shareType;
        /**
         * Prices and discounts come in pairs: memberPrice with memberDiscount, employeePrice with
         * employeeDiscount, groupPrice with groupDiscount, and groupHeaderPrice with
         * groupHeadDiscount. sellingPrice, employeeEarnPrice and employeeEconomizePrice have no
         * paired discount. All are text.
         */
        private String sellingPrice;
        private String memberPrice;
        private String memberDiscount;
        private String employeePrice;
        private String employeeDiscount;
        private String employeeEarnPrice;
        private String employeeEconomizePrice;
        /**
         * inLimitBuy and limitBuyInfo are separate values; nothing here keeps them consistent with
         * each other.
         */
        private boolean inLimitBuy;
        private LimitBuyInfo limitBuyInfo;
        /**
         * groupType is a primitive int here, unlike the boxed groupType in GoodsContentBean. A
         * missing value reads as 0, which matches neither 5 nor 6.
         */
        private int groupType;
        private String groupStyle;
        private String groupActivityTitle;
        private String groupTipContent;
        private int groupPeopleNumber;
        private String groupPrice;
        private String groupDiscount;
        private String groupHeaderPrice;
        private String groupHeadDiscount;
        /**
         * groupInventory and groupSalesNumber are kept apart from inventoryCount and read 0 when
         * missing.
         */
        private int groupInventory;
        private int groupSalesNumber;
        private int groupDisplayOriginal;
        /**
         * The countdown is text, so it must be parsed before use. For example, "90000" gives 90000
         * ms, which is 90 seconds. Long.parseLong throws NumberFormatException on null or
         * non-numeric text.
         */
        private String groupCountDownOpen;
        private String lessPeople;
        /**
         * groupBuyingVo is null when the response omits it. groupBuyingSid is a separate field
         * whose setter lets app code store a sid after loading.
         */
        private GroupBuyingVoBean groupBuyingVo;
        private String groupBuyingSid;
        private int isRemind;

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getType() {
            return type;
        }

        public int getVersion() {
            return version;
        }

        public String getState() {
            return state;
        }

        public String getMainImagePath() {
            return mainImagePath;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public List<SpuImagesBean> getSpuImages() {
            return spuImages;
        }

        public int getInventoryCount() {
            return inventoryCount;
        }

        public int getVisibleCode() {
            return visibleCode;
        }

        public boolean isOverseas() {
            return overseas;
        }

        public boolean isPolicyDefault() {
            return policyDefault;
        }

        public boolean isSupportCompensate() {
            return supportCompensate;
        }

        public String getSupplierSid() {
            return supplierSid;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getShareType() {
            return shareType;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getMemberDiscount() {
            return memberDiscount;
        }

        public String getEmployeePrice() {
            return employeePrice;
        }

        public String getEmployeeDiscount() {
            return employeeDiscount;
        }

        public String getEmployeeEarnPrice() {
            return employeeEarnPrice;
        }

        /**
         * Lets app code replace the earn price text after loading, so what is shown may differ
         * from what the server sent.
         */
        public void setEmployeeEarnPrice(String employeeEarnPrice) {
            this.employeeEarnPrice = employeeEarnPrice;
        }

        public String getEmployeeEconomizePrice() {
            return employeeEconomizePrice;
        }

        public boolean isInLimitBuy() {
            return inLimitBuy;
        }

        public LimitBuyInfo getLimitBuyInfo() {
            return limitBuyInfo;
        }

        public int getGroupType() {
            return groupType;
        }

        public String getGroupStyle() {
            return groupStyle;
        }

        public String getGroupActivityTitle() {
            return groupActivityTitle;
        }

        public String getGroupTipContent() {
            return groupTipContent;
        }

        public int getGroupPeopleNumber() {
            return groupPeopleNumber;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getGroupDiscount() {
            return groupDiscount;
        }

        public String getGroupHeaderPrice() {
            return groupHeaderPrice;
        }

        public String getGroupHeadDiscount() {
            return groupHeadDiscount;
        }

        public int getGroupInventory() {
            return groupInventory;
        }

        public int getGroupSalesNumber() {
            return groupSalesNumber;
        }

        public int getGroupDisplayOriginal() {
            return groupDisplayOriginal;
        }

        /**
         * Lets app code override the int the response delivered for groupDisplayOriginal.
         */
        public void setGroupDisplayOriginal(int groupDisplayOriginal) {
            this.groupDisplayOriginal = groupDisplayOriginal;
        }

        public String getGroupCountDownOpen() {
            return groupCountDownOpen;
        }

        public String getLessPeople() {
            return lessPeople;
        }

        public GroupBuyingVoBean getGroupBuyingVo() {
            return groupBuyingVo;
        }

        public String getGroupBuyingSid() {
            return groupBuyingSid;
        }

        public void setGroupBuyingSid(String groupBuyingSid) {
            this.groupBuyingSid = groupBuyingSid;
        }

        public int getIsRemind() {
            return isRemind;
        }

        /**
         * The response value is overwritten here once the separate remind request returns; until
         * then it holds whatever was deserialized, or 0.
         */
        public void setIsRemind(int isRemind) {
            this.isRemind = isRemind;
        }

        /**
         * One gallery entry; only imagePath is read.
         */
        public static class SpuImagesBean {

            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }
        }

        /**
         * The user's open group for this goods item, if any.
         */
        public static class GroupBuyingVoBean {

            private String sid;

            public String getSid() {
                return sid;
            }
        }
    }
}
