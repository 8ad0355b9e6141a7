package shop.much.yanwei.architecture.pay.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of MallInterface.checkOrderStatusNew: the payment state of an order.
 */
public class PayStatusBean extends BaseResponseBean {

    private Status data;

    public Status getData() {
        return data;
    }

    /**
     * A name not listed here decodes to null.
     */
    public enum Status {
        Pending,
        Success,
        Failed
    }
}
