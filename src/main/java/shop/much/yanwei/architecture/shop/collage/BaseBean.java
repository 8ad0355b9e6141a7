package shop.much.yanwei.architecture.shop.collage;

/**
 * Result of a group order check: code 200 passes, other codes carry msg and message texts.
 */
public class BaseBean {

    private int code;
    private String msg;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
