package shop.much.yanwei.architecture.article.presenter;

import shop.much.yanwei.architecture.article.view.IArticleSearchResultView;
import shop.much.yanwei.base.BasePresenter;

/**
 * Presenter of the article search result page; its two tabs load their own lists.
 */
public class ArticleSearchResultPresenter extends BasePresenter<IArticleSearchResultView> {
}
