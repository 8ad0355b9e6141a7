package shop.much.yanwei.architecture.goodClassify.bean;

/**
 * A goods category. The fields are public because the category screens read them directly.
 */
public class CategoriesBean {

    public String sid;
    public String name;
    public String imgPath;
    public String iconImagePath;
    private String categoryType;

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getCategoryType() {
        return categoryType;
    }
}
