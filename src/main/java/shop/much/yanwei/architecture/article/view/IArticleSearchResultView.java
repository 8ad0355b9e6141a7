package shop.much.yanwei.architecture.article.view;

/**
 * View contract of the article search result page; its two tabs load their own lists.
 */
public interface IArticleSearchResultView {
}
