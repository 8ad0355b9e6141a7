package shop.much.yanwei.architecture.article.entity;

/**
 * An article with its author (isShare 1 allows sharing), its html content, its source and the
 * reader's state for it (info).
 */
public class ArticleDetailBean {

    public String userId;
    public String userName;
    public String userImg;
    public int isShare;
    public String title;
    public String intro;
    public String titleImg;
    public String channelName;
    public String content;
    public String source;
    public String sourceUrl;
    public ArticleInfoBean info;
}
