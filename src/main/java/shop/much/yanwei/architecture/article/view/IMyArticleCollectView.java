package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;

/**
 * View contract for the user's collected articles and their deletion.
 */
public interface IMyArticleCollectView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showError();

    void setNewData(List<ArticleMutiBean> newData);

    void setMoreDate(List<ArticleMutiBean> listBeans);

    /**
     * isDeleteAll: several articles went at once, so the list is reloaded; otherwise only the
     * long-pressed row is removed.
     */
    void onDelSuccess(boolean isDeleteAll);

    void onDelError();
}
