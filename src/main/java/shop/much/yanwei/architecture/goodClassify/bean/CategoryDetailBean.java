package shop.much.yanwei.architecture.goodClassify.bean;

/**
 * A goods item listed in a category; its sid opens the goods detail.
 */
public class CategoryDetailBean {

    private String sid;

    public String getSid() {
        return sid;
    }
}
