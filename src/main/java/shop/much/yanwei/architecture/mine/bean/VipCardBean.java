/*
 * Wraps the member cards bound to the user in data; each card gives a name and a description for
 * display.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of ApiInterface.getVipCardInfo: the member cards bound to the user.
 */
public class VipCardBean extends BaseResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No setter or constructor sets these fields.
     */
    public static class DataBean {
        private String cardName;
        private String cardDesc;

        public String getCardName() {
            return cardName;
        }

        public String getCardDesc() {
            return cardDesc;
        }
    }
}
