package shop.much.yanwei.architecture.article.entity;

/**
 * A block of an article's detail list, typed by ArticleDetailAdapter.TYPE_*: the content (html,
 * is_subscrible 1 once the author is followed), the head advert (link url or goodsId), the source
 * (link url) or a related article (articleId).
 */
public class NewsDetailBean {

    public int type;
    public int is_subscrible;
    public int articleId;
    public String title;
    public String author;
    public String content;
    public String imgUrl;
    public String link;
    public String goodsId;
}
