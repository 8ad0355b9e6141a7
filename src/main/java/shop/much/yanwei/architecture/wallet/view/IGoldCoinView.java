/*
 * Callbacks a list screen implements so its loader can hand over a first page of CoinDetailBean
 * items, appended pages, and loading, empty, error or membership results.
 */
package shop.much.yanwei.architecture.wallet.view;

import java.util.List;

import shop.much.yanwei.architecture.wallet.bean.CoinDetailBean;

public interface IGoldCoinView {
    void setNewDatas(List<CoinDetailBean> data);
    void setMoreDatas(List<CoinDetailBean> data);
    void showError();
    void moreError();
    void noMoreData();
    void showEmpty();
    void onLoading();
    void onMemberSuccess(int memberType);
    void onMemberFailed();
}
