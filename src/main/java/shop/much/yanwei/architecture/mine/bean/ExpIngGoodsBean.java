package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

/**
 * One page of buy-high compensation records for ExpHistoryFragment.
 */
public class ExpIngGoodsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
