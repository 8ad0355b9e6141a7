package shop.much.yanwei.architecture.article.entity;

/**
 * An article in a list; selected is the check state in the collection editor.
 */
public class ArticleMutiBean {

    private String contentId;
    private boolean selected;

    public String getContentId() {
        return contentId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
