package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleDetailBean;
import shop.much.yanwei.architecture.article.entity.ArticleInfoBean;
import shop.much.yanwei.architecture.article.entity.NewsDetailBean;

/**
 * View contract for the article detail: the article, its blocks, the head advert, the end blocks
 * and the collect state. showError(msg) is for an article that can no longer be read, showError()
 * for a failed request.
 */
public interface IArticleDetailView {

    void showContent();

    void showError();

    void showError(String msg);

    void setArticleData(ArticleDetailBean articleData, ArticleInfoBean dayArticleData);

    void setDetailData(List<NewsDetailBean> data);

    void setHeadAdData(NewsDetailBean data);

    /**
     * isAddFollow marks the content block as followed.
     */
    void setEndData(NewsDetailBean data, boolean isAddFollow);

    void setEndDatas(List<NewsDetailBean> data);

    void setCollectStatus(boolean status);
}
