package shop.much.yanwei.architecture.article.entity;

/**
 * An item of an article list: an article (type 0), or an advert opening a web page (type 1, link
 * is the url) or a goods page (type 2, link is the goods id). selected is the check state in the
 * collection editor.
 */
public class ArticleMutiBean {

    private int contentId;
    private int type;
    private String title;
    private String author;
    private String imgUrl;
    private String link;
    private boolean selected;

    public int getContentId() {
        return contentId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
