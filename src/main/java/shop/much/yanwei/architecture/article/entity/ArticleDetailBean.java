package shop.much.yanwei.architecture.article.entity;

/**
 * Author part of an article detail; isShare 1 allows sharing.
 */
public class ArticleDetailBean {

    public String userId;
    public String userName;
    public String userImg;
    public int isShare;
}
