package shop.much.yanwei.bean;

/**
 * The home pop-up advert: image, link and how long (seconds) to wait before showing it again.
 */
public class IndexPopBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long activityInterval;
        private String adImage;
        private int linkType;
        private String linkAddress;

        public long getActivityInterval() {
            return activityInterval;
        }

        public String getAdImage() {
            return adImage;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkAddress() {
            return linkAddress;
        }
    }
}
