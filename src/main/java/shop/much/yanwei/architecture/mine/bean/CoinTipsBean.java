package shop.much.yanwei.architecture.mine.bean;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of TaipingInterface.getCoinTips. A tip is active only when its id is above 0.
 */
public class CoinTipsBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String tipsContent;

        public int getId() {
            return id;
        }

        public String getTipsContent() {
            return tipsContent;
        }
    }
}
