package shop.much.yanwei.bean;

/**
 * Envelope read only for its code (200 means success).
 */
public class BaseBean {

    private int code;

    public int getCode() {
        return code;
    }
}
