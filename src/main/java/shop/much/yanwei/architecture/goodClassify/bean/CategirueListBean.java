package shop.much.yanwei.architecture.goodClassify.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response holding the level-2 categories of a level-1 category.
 */
public class CategirueListBean extends BaseResponseBean {

    private List<CategoriesBean> data;

    public List<CategoriesBean> getData() {
        return data;
    }
}
