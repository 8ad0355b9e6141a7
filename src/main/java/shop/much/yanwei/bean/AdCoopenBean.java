/*
 * Answer of the launch advert query: the envelope's code and message, plus one advert in data with
 * its id, channel, image and link.
 */
package shop.much.yanwei.bean;

/**
 * The launch-screen advert.
 */
public class AdCoopenBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has getters only; the values come from the parsed answer, and nothing here changes them.
     */
    public static class DataBean {

        private String adId;
        private String adChannel;
        private String adImage;
        private int linkType;
        private String linkAddress;

        public String getAdId() {
            return adId;
        }

        public String getAdChannel() {
            return adChannel;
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
