package shop.much.yanwei.architecture.shop.bean;

/**
 * Whether a goods item can be delivered to an area: msgCode with the message to show.
 */
public class SupportDeliverBean {

    private int msgCode;
    private String msg;

    public int getMsgCode() {
        return msgCode;
    }

    public String getMsg() {
        return msg;
    }
}
