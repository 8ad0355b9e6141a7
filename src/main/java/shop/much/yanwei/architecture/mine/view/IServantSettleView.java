package shop.much.yanwei.architecture.mine.view;

import java.util.List;

import shop.much.yanwei.architecture.mine.bean.ServantBean;

/**
 * View contract of the paged list of referred users' orders (the same family as
 * wallet.view.IGoldCoinView, over ServantBean).
 */
public interface IServantSettleView {
    void onLoading();

    void setNewDatas(List<ServantBean> data);

    void setMoreDatas(List<ServantBean> data);

    void loadMoreEnd();

    void loadMoreError();

    void showEmpty();

    void showError();
}
