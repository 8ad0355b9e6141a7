/*
 * Immutable request body for an article's share link. The constructor sets every value once, and
 * with no getters the values leave only when the object is serialized.
 */
package shop.much.yanwei.bean;

/**
 * Request body asking the server for a WeChat share link of an article.
 */
public class ShareLinkBean {

    private int articleId;
    private String userSid;
    private String title;
    private String columns;
    private String imageUrl;
    private String shareUserSid;
    private String shareType;
    private String cardType;

    /**
     * Arguments are taken in field order; articleId is the only number, and the rest are text.
     */
    public ShareLinkBean(int articleId, String userSid, String title, String columns, String imageUrl,
                         String shareUserSid, String shareType, String cardType) {
        this.articleId = articleId;
        this.userSid = userSid;
        this.title = title;
        this.columns = columns;
        this.imageUrl = imageUrl;
        this.shareUserSid = shareUserSid;
        this.shareType = shareType;
        this.cardType = cardType;
    }
}
