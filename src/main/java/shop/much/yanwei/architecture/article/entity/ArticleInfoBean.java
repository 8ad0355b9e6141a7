package shop.much.yanwei.architecture.article.entity;

/**
 * The reader's state for an article: collected it, follows its author.
 */
public class ArticleInfoBean {

    private boolean collected;
    private boolean followed;

    public boolean isCollected() {
        return collected;
    }

    public boolean isFollowed() {
        return followed;
    }
}
