package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * One page of buy-high compensation records for ExpHistoryFragment.
 */
public class ExpIngGoodsBean extends BaseResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One application: the goods, our price, the lower price seen elsewhere, the state shown to the
     * user and the screenshots sent with it.
     */
    public static class DataBean {
        private String spuName;
        private String mainImagePath;
        private String price;
        private String otherPrice;
        private String stateName;
        private String createDate;
        private List<String> pics;

        public String getSpuName() {
            return spuName;
        }

        public String getMainImagePath() {
            return mainImagePath;
        }

        public String getPrice() {
            return price;
        }

        public String getOtherPrice() {
            return otherPrice;
        }

        public String getStateName() {
            return stateName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
