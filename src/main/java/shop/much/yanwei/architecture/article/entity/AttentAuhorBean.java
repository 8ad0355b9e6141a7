package shop.much.yanwei.architecture.article.entity;

/**
 * An article author, as followed by the user or found by a search.
 */
public class AttentAuhorBean {

    public String userId;
    public String userName;
    public String userImg;
    public String intro;
}
