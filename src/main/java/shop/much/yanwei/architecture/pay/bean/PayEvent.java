package shop.much.yanwei.architecture.pay.bean;

/**
 * EventBus event with the outcome of a WeChat payment, posted by WXPayEntryActivity.
 */
public class PayEvent {

    public enum Pay {
        SUCCESS,
        CANCEL,
        FAILED,
        ERROR
    }

    private Pay pay;

    public PayEvent(Pay pay) {
        this.pay = pay;
    }

    public Pay getPay() {
        return pay;
    }
}
