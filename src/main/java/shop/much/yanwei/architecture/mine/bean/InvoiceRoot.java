/*
 * Wraps the user's saved invoice titles in data; each entry carries a sid, a company name and a
 * tax code.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getUserInvoice: the user's saved invoice titles.
 */
public class InvoiceRoot extends BaseResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * sid is the key of the entry; company and taxCode are kept as plain strings, and nothing here
     * checks their format.
     */
    public static class DataBean {
        private String sid;
        private String company;
        private String taxCode;

        public String getSid() {
            return sid;
        }

        public String getCompany() {
            return company;
        }

        public String getTaxCode() {
            return taxCode;
        }
    }
}
