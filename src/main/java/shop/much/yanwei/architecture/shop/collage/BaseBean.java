package shop.much.yanwei.architecture.shop.collage;

/**
 * Result of a group order check: code 200 passes, other codes carry the server's message.
 */
public class BaseBean {

    private int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return message;
    }
}
