package shop.much.yanwei.bean;

/**
 * The coins a user may still earn by commenting.
 */
public class MaybeCoinBena extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String rewardCoin;

        public String getRewardCoin() {
            return rewardCoin;
        }
    }
}
