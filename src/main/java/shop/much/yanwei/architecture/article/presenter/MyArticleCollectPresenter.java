/*
 * Talks to the read interface about the user's collected articles. getNewDatas fetches the whole
 * list and maps the reply to a loading, content, empty or error state. deleteRecord removes one or
 * more collections and reports the outcome. The two requests are independent, and the view decides
 * what a successful delete does to the list.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.view.IMyArticleCollectView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads the user's collected articles and deletes collections.
 */
public class MyArticleCollectPresenter extends BasePresenter<IMyArticleCollectView> {

    /**
     * isRefresh: a pull-to-refresh, which shows no loading view.
     */
    public void getNewDatas(boolean isRefresh) {
        if (!isRefresh && mViewRef != null) {
            mViewRef.get().showLoading();
        }
        HttpUtil.getInstance().getReadInterface()
                .getCollects()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<ArticleMutiBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleMutiBean>> bean) {
                        // A reply that arrives while mViewRef is null is dropped.
                        if (mViewRef == null) {
                            return;
                        }
                        IMyArticleCollectView view = mViewRef.get();
                        // Only code 200 counts as success; any other code shows the error state
                        // without touching the list.
                        if (bean.getCode() != 200) {
                            view.showError();
                            return;
                        }
                        // The list is handed over before the state is chosen, so a null or empty
                        // reply still reaches setNewData and then gets the empty view.
                        view.setNewData(bean.getData());
                        if (bean.getData() == null || bean.getData().isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.showContent();
                        }
                    }
                });
    }

    /**
     * contentIds: one id, or several joined by commas (then the view reloads the whole list).
     */
    public void deleteRecord(String contentIds) {
        // contentIds is read again in onNext, so it must not be null.
        HttpUtil.getInstance().getReadInterface()
                .deleteCollects(contentIds)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            mViewRef.get().onDelError();
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // A non-200 reply reports onDelError, the same as a failed request.
                        if (bean.getCode() == 200) {
                            // A comma means several ids: "12,15" gives isDeleteAll true and a
                            // reload of the list, while "12" gives false and only that row goes.
                            mViewRef.get().onDelSuccess(contentIds.contains(","));
                        } else {
                            mViewRef.get().onDelError();
                        }
                    }
                });
    }
}
