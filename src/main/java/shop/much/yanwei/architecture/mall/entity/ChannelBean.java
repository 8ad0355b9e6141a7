package shop.much.yanwei.architecture.mall.entity;

/**
 * A mall channel (one tab of the shop page). select marks the channel chosen in ChannelDialog.
 */
public class ChannelBean {

    private String code;
    private String name;
    private String color;
    private String spacing;
    private boolean select;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getSpacing() {
        return spacing;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
