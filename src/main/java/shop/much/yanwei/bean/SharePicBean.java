/*
 * Answer of a special page's share-card query: the envelope plus a data record of title, image url
 * and link url, read through getters only.
 */
package shop.much.yanwei.bean;

/**
 * Share card of a special page: title, image and link.
 */
public class SharePicBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String imgUrl;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
