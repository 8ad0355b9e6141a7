package shop.much.yanwei.index;

import java.util.List;

/**
 * The home page sections. Each entry's appContent is what a tap opens: an article id, a phone
 * number or a url, depending on the section and type.
 */
public class HomePageBean {

    private List<BannerBean> banner;
    private List<ConsultationBean> consultation;
    private List<ServiceBean> service;
    private List<MenuBean> menu;
    private List<GuideBean> guide;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ConsultationBean> getConsultation() {
        return consultation;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public List<GuideBean> getGuide() {
        return guide;
    }

    /**
     * type 1 opens article appContent, 2 the airport news channel, 3 the url appContent.
     */
    public static class BannerBean {

        private String name;
        private String imgUrl;
        private int type;
        private String appContent;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getType() {
            return type;
        }

        public String getAppContent() {
            return appContent;
        }
    }

    public static class ConsultationBean {

        private String appContent;

        public String getAppContent() {
            return appContent;
        }
    }

    /**
     * Matched to its image by name.
     */
    public static class ServiceBean {

        private String name;
        private String appContent;

        public String getName() {
            return name;
        }

        public String getAppContent() {
            return appContent;
        }
    }

    public static class MenuBean {

        private String appContent;

        public String getAppContent() {
            return appContent;
        }
    }

    public static class GuideBean {

        private String appContent;

        public String getAppContent() {
            return appContent;
        }
    }
}
