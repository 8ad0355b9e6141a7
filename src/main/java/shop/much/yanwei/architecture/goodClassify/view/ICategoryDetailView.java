package shop.much.yanwei.architecture.goodClassify.view;

import java.util.List;

import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;

/**
 * Goods of one category with its sibling categories as tabs, as CategoryDetailPresenter sees it.
 */
public interface ICategoryDetailView {
    void showLoading();

    void showContent();

    void showEmpty();

    void showError();

    void setCategorys(List<CategoriesBean> list);

    void setNewDatas(List<CategoryDetailBean> list);

    void setMoreDatas(List<CategoryDetailBean> list);

    void onLoadMoreEnd();
}
