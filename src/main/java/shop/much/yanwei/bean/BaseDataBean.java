package shop.much.yanwei.bean;

/**
 * Envelope whose data is a single string (for example an image url), read through the fields.
 */
public class BaseDataBean {

    public int code;
    public String data;
}
