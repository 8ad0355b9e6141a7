package shop.much.yanwei.architecture.mine.view;

import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;

/**
 * View contract of the paged buy-high compensation records.
 */
public interface IExpIngView {
    void setNewData(ExpIngGoodsBean bean);

    void setMoreData(ExpIngGoodsBean bean);

    void noMore();

    void showEmpty();

    void showError();
}
