package shop.much.yanwei.bean;

/**
 * One target in the share grid: its type (0 朋友圈 ... 6 复制链接), icon drawable and label.
 */
public class ShareBean {

    private int shareType;
    private int icon;
    private String name;

    public ShareBean(int shareType, int icon, String name) {
        this.shareType = shareType;
        this.icon = icon;
        this.name = name;
    }

    public int getShareType() {
        return shareType;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
