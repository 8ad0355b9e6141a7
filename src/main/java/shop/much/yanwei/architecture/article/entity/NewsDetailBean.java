package shop.much.yanwei.architecture.article.entity;

/**
 * A block of an article's detail list; is_subscrible is 1 once the author is followed.
 */
public class NewsDetailBean {

    public int is_subscrible;
}
