package shop.much.yanwei.architecture.shop.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * The invoice options of some goods; data is passed on as is to the invoice screen.
 */
public class GoodsInvoiceBean extends BaseResponseBean {

    private String data;

    public String getData() {
        return data;
    }
}
