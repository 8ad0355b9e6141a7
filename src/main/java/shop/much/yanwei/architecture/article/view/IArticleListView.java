package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;

/**
 * View contract for a paged article list (a channel, a search or an author).
 */
public interface IArticleListView {

    void showLoading();

    void showContent();

    void showError();

    void showEmptyView();

    void setNewData(List<ArticleMutiBean> datas);

    void setMoreData(List<ArticleMutiBean> datas);

    void noMoreData();

    void onMoreError();
}
