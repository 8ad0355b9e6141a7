package shop.much.yanwei.architecture.shop.collage;

/**
 * One value of a spec attribute (e.g. a colour), with its picture; selected marks the chosen one.
 */
public class ChildrenBean {

    private String sid;
    private String attValue;
    private String imgPath;
    private boolean selected;

    public String getSid() {
        return sid;
    }

    public String getAttValue() {
        return attValue;
    }

    public String getImgPath() {
        return imgPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
