/*
 * getLayout gives the base class fragment_mall_categories, recyclerView is bound from
 * rv_news_list, and initView runs initData, initRecycler and initCategory in that order.
 */
package shop.much.yanwei.architecture.goodClassify;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.base.BaseMainFragment;

public class MallCategoriesFragment extends BaseMainFragment {
    @BindView(R.id.rv_news_list)
    public RecyclerView recyclerView;

    private CategoriesBean categoriesBean;
    private List<CategoriesBean> temp;
    int type = 0;

    @Override
    public void initView() {
        initData();
        initRecycler();
        initCategory();
    }

    private void initCategory() {

    }

    private void initData() {

    }

    private void initRecycler() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mall_categories;
    }
}
