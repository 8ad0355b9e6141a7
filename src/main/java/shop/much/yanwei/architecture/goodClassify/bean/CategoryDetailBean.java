package shop.much.yanwei.architecture.goodClassify.bean;

/**
 * A goods item listed in a category; its sid opens the goods detail.
 */
public class CategoryDetailBean {

    private String sid;
    private String title;
    private String mainImagePath;
    private String sellingPrice;

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getMainImagePath() {
        return mainImagePath;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }
}
