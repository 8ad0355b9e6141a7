package shop.much.yanwei.architecture.article.entity;

/**
 * A comment on an article, listed by ArticleCommentFragment.
 */
public class ArticleCommentBean {

    public String userName;
    public String userImg;
    public String content;
    public String createTime;
}
