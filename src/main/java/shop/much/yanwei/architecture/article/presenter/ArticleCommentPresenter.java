/*
 * Fetches one article's comments and moves the attached view through loading, error, empty and
 * content states. Each callback checks mViewRef for null before use, so a reply that arrives with
 * no view attached is dropped.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleCommentBean;
import shop.much.yanwei.architecture.article.view.IArticleCommentView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads the comments of an article.
 */
public class ArticleCommentPresenter extends BasePresenter<IArticleCommentView> {

    /**
     * isRefresh: a pull-to-refresh or a reload, which shows no loading view.
     */
    public void getNewDatas(int articleId, boolean isRefresh) {
        // Only a first load shows the loading view; a refresh keeps the current list on screen.
        if (!isRefresh && mViewRef != null) {
            mViewRef.get().showLoading();
        }
        HttpUtil.getInstance().getReadInterface()
                .getArticleComments(articleId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<ArticleCommentBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleCommentBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        IArticleCommentView view = mViewRef.get();
                        // A non-200 code is an error whatever data came with it.
                        if (bean.getCode() != 200) {
                            view.showError();
                            return;
                        }
                        // The list is handed over before the empty check, so the view also gets a
                        // null or empty list and can clear old comments.
                        view.setNewDatas(bean.getData());
                        if (bean.getData() == null || bean.getData().isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.showContent();
                        }
                    }
                });
    }
}
