package shop.much.yanwei.architecture.pay.bean;

/**
 * A payment channel ("Weixinpay" or "Alipay"); select marks the one chosen on screen.
 */
public class PayWayBean {

    private String paymentMethod;
    private boolean select;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
