/*
 * Commission data for goods, with a headline amount and one entry per SKU, each tied to its SPU,
 * holding that SKU's commission. Amounts are kept as strings, for example "30" meaning 30 yuan,
 * and the class does no numeric parsing, so callers must convert them before doing arithmetic.
 */
package shop.much.yanwei.bean;

import java.util.List;

public class CommissionBean {

    /**
     * maxCommissionPrice : 30
     * returnCommission : [{"spuSid":"6a7055e3-3425-4b8b-b699-29fbb92d1583","skuSid":"1d1e014f-4d14-44de-a70d-fe1123ddab8a","returnCommissionPrice":"30"}]
     */

    private String maxCommissionPrice;//显示的佣金
    /**
     * One Commission per SKU; the list is null until it is set or filled in by deserialisation.
     */
    private List<Commission> returnCommission;

    public String getMaxCommissionPrice() {
        return maxCommissionPrice;
    }

    public void setMaxCommissionPrice(String maxCommissionPrice) {
        this.maxCommissionPrice = maxCommissionPrice;
    }

    public List<Commission> getReturnCommission() {
        return returnCommission;
    }

    public void setReturnCommission(List<Commission> returnCommission) {
        this.returnCommission = returnCommission;
    }

    /**
     * Non-static inner class, so code that constructs one directly needs an enclosing
     * CommissionBean instance.
     */
    public class Commission {
        /**
         * spuSid : 6a7055e3-3425-4b8b-b699-29fbb92d1583
         * skuSid : 1d1e014f-4d14-44de-a70d-fe1123ddab8a
         * returnCommissionPrice : 30 //元
         */

        private String spuSid;
        private String skuSid;
        private String returnCommissionPrice;

        public String getSpuSid() {
            return spuSid;
        }

        public void setSpuSid(String spuSid) {
            this.spuSid = spuSid;
        }

        public String getSkuSid() {
            return skuSid;
        }

        public void setSkuSid(String skuSid) {
            this.skuSid = skuSid;
        }

        public String getReturnCommissionPrice() {
            return returnCommissionPrice;
        }

        public void setReturnCommissionPrice(String returnCommissionPrice) {
            this.returnCommissionPrice = returnCommissionPrice;
        }
    }
}
