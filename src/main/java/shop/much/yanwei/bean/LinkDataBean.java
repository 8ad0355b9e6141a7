package shop.much.yanwei.bean;

/**
 * Answer to a share-link request; data.linkId is appended to the shared url.
 */
public class LinkDataBean {

    public DataBean data;

    public static class DataBean {
        public String linkId;
    }
}
