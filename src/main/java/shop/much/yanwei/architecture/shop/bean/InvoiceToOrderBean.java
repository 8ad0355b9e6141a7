package shop.much.yanwei.architecture.shop.bean;

import java.io.Serializable;

/**
 * The invoice chosen for an order, posted on EventBus by the invoice screen. titleName is the
 * invoice kind ("不需要发票", "普通发票", "电子普通发票", "增值税专用发票"); invoiceType 0 means no
 * invoice; normalInvoice is 1 personal, 2 company, -1 none. Serializable because it is handed to
 * MineInvoiceFragment.
 */
public class InvoiceToOrderBean implements Serializable {

    public String titleName;
    public int invoiceType;
    public int normalInvoice;
    public String company;
    public String invoiceTaxCode;
    public String invoiceName;
    public String invoiceAddress;
    public String invoicePhone;
    public String invoiceAreaId;
    public String invoiceMergerName;
    public String registerAddr;
    public String registerPhone;
    public String bankOfDeposit;
    public String bankAccount;

    public String getTitleName() {
        return titleName;
    }
}
