/*
 * Fetches the buy-high compensation records page by page through the mall interface and passes
 * each result to the attached IExpIngView. getNewData sets pageIndex back to 1. It then maps a
 * non-200 code to showError, a null or empty list to showEmpty, and any other answer to
 * setNewData. getMoreData moves pageIndex forward before its request and reports an error, a
 * non-200 code or an empty page as noMore. Both methods share pageIndex, so getNewData has to run
 * first for paging to start again from page 1.
 */
package shop.much.yanwei.architecture.mine.presenter;

import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;
import shop.much.yanwei.architecture.mine.view.IExpIngView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Pages through the user's buy-high compensation records, PAGE_SIZE at a time.
 */
public class ExpIngPresenter extends BasePresenter<IExpIngView> {

    private static final int PAGE_SIZE = 10;
    /**
     * Last page requested: getNewData sets it to 1, and each getMoreData call adds one.
     */
    private int pageIndex = 1;

    /**
     * Loads page 1 again; isRefresh tells a pull or a revisit from the first load, which both
     * load the same way here.
     */
    public void getNewData(boolean isRefresh) {
        pageIndex = 1;
        HttpUtil.getInstance().getMallInterface().getExpList(pageIndex, PAGE_SIZE)
                .compose(RxUtils.<ExpIngGoodsBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ExpIngGoodsBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // When no view reference is held, the answer is dropped.
                        if (mViewRef == null) return;
                        mViewRef.get().showError();
                    }

                    @Override
                    public void onNext(ExpIngGoodsBean bean) {
                        if (mViewRef == null) return;
                        if (bean.getCode() != 200) {
                            mViewRef.get().showError();
                        } else if (bean.getData() == null || bean.getData().isEmpty()) {
                            mViewRef.get().showEmpty();
                        } else {
                            mViewRef.get().setNewData(bean);
                        }
                    }
                });
    }

    public void getMoreData() {
        // Moved forward before the request, so the first call after getNewData asks for page 2 and
        // the next call for page 3.
        pageIndex++;
        HttpUtil.getInstance().getMallInterface().getExpList(pageIndex, PAGE_SIZE)
                .compose(RxUtils.<ExpIngGoodsBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ExpIngGoodsBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef == null) return;
                        mViewRef.get().noMore();
                    }

                    @Override
                    public void onNext(ExpIngGoodsBean bean) {
                        if (mViewRef == null) return;
                        // Only a 200 code with a non-empty list is appended. Any other answer,
                        // including a 200 with an empty list, ends paging through noMore.
                        if (bean.getCode() == 200 && bean.getData() != null && !bean.getData().isEmpty()) {
                            mViewRef.get().setMoreData(bean);
                        } else {
                            mViewRef.get().noMore();
                        }
                    }
                });
    }
}
