/*
 * Requests categories from the mall interface with a null parent sid, where
 * CategoryDetailPresenter passes one, and reports the result to an ILoadView. On failure it offers
 * a retry that runs getData again as a plain load.
 */
package shop.much.yanwei.architecture.goodClassify.presenter;

import java.util.List;

import shop.much.yanwei.architecture.goodClassify.base.ILoadView;
import shop.much.yanwei.architecture.goodClassify.bean.CategirueListBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads the level-1 categories (the categories without a parent).
 */
public class CategoriesPresenter {
    /**
     * Held for the presenter's whole life and called without null checks.
     */
    private final ILoadView<List<CategoriesBean>> mView;

    public CategoriesPresenter(ILoadView<List<CategoriesBean>> view) {
        mView = view;
    }

    public void getData(boolean isRefresh) {
        HttpUtil.getInstance().getMallInterface()
                .categoryLv2(1, AppConfig.getInstance().getChannel(), null, 1, false)
                .compose(RxUtils.<CategirueListBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<CategirueListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onError calls neither finishRefresh nor hideLoading; only showNetError
                        // is told. Its retry passes false, so a successful retry ends with
                        // hideLoading.
                        mView.showNetError(() -> getData(false));
                    }

                    @Override
                    public void onNext(CategirueListBean bean) {
                        if (isRefresh) {
                            mView.finishRefresh();
                        } else {
                            mView.hideLoading();
                        }
                        // A non-200 code, a null list and an empty list all end in loadNoData.
                        if (bean.getCode() == 200 && bean.getData() != null && bean.getData().size() > 0) {
                            mView.loadData(bean.getData());
                        } else {
                            mView.loadNoData();
                        }
                    }
                });
    }
}
