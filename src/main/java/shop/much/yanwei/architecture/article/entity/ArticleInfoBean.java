package shop.much.yanwei.architecture.article.entity;

/**
 * The reader's state for an article.
 */
public class ArticleInfoBean {

    private boolean collected;

    public boolean isCollected() {
        return collected;
    }
}
