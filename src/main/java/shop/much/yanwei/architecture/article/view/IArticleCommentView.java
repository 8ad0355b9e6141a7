/*
 * Callbacks for an article's comment screen: four display states and two list setters, one for a
 * fresh list and one for more items.
 */
package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleCommentBean;

/**
 * View contract for the comments of an article.
 */
public interface IArticleCommentView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showError();

    void setNewDatas(List<ArticleCommentBean> list);

    void setMoreDatas(List<ArticleCommentBean> list);
}
