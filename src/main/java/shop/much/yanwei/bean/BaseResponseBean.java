package shop.much.yanwei.bean;

/**
 * Envelope of answers that carry no payload, or whose subclass adds its own data: a code (200
 * means success) and the server's message.
 */
public class BaseResponseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
