package shop.much.yanwei.architecture.mall.entity;

/**
 * A group-buy goods item of the "8A" storey; its spuSid opens the group detail.
 */
public class MallGroupBean {

    private String spuSid;
    private String title;
    private String mainImagePath;
    private String groupPrice;

    public String getSpuSid() {
        return spuSid;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public String getGroupPrice() {
        return groupPrice;
    }
}
