package shop.much.yanwei.architecture.mine.business.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getUserCardInfo: the user's business card; data is null while the user
 * has none.
 */
public class CardBeanRoot extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The card; floatContent is the text of the floating layer shown over the card page.
     */
    public static class DataBean {
        private String name;
        private String mobile;
        private String wechat;
        private String company;
        private String position;
        private String floatContent;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWechat() {
            return wechat;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getFloatContent() {
            return floatContent;
        }
    }
}
