package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getUserInvoice; only code and message are read.
 */
public class InvoiceRoot extends BaseResponseBean {
}
