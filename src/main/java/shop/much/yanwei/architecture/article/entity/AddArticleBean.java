package shop.much.yanwei.architecture.article.entity;

/**
 * Reply to adding a shared article to the user's own list; only the code is read.
 */
public class AddArticleBean {

    public int code;
}
