package shop.much.yanwei.architecture.article.entity;

/**
 * A comment on an article, listed by ArticleCommentFragment.
 */
public class ArticleCommentBean {
}
