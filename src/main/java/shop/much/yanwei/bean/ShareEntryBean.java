package shop.much.yanwei.bean;

/**
 * What the share grid shares: a web page with title, description and thumbnail.
 */
public class ShareEntryBean {

    public String title;
    public String intro;
    public String outurl;
    public String imageurl;
}
