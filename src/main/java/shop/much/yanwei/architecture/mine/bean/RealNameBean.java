/*
 * Lists the user's real-name records in data; each record has a sid, the name, the id card number
 * and a default flag.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getRealNameList: the user's real-name records.
 */
public class RealNameBean extends BaseResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String sid;
        private String realName;
        private String cardId;
        /**
         * Nothing in this class stops several records, or none, from carrying true.
         */
        private boolean defaultSetting;

        public String getSid() {
            return sid;
        }

        public String getRealName() {
            return realName;
        }

        public String getCardId() {
            return cardId;
        }

        public boolean isDefaultSetting() {
            return defaultSetting;
        }
    }
}
