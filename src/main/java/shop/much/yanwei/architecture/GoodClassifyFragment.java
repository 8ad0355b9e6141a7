/*
 * Shows a two-pane product category screen, with a menu of level-1 categories, a header image and
 * a list of level-2 categories whose level-3 entries can be tapped. On first lazy display the
 * presenter fetches level-1 categories and returns them through loadData. loadData fills the menu,
 * picks a starting position, records parentSid and parentName, and requests that category's
 * level-2 list. A menu tap does the same for the tapped item and also swaps the header image.
 * Level-3 taps open CategoryDetailFragment with the stored parent fields, and the search bar opens
 * GoodsSearchFragment.
 */
package shop.much.yanwei.architecture;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import shop.much.huachengfei.R;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.architecture.goodClassify.CategoryDetailFragment;
import shop.much.yanwei.architecture.goodClassify.adapter.CategoryLevel1Adapter;
import shop.much.yanwei.architecture.goodClassify.adapter.CategoryLevel2Adapter;
import shop.much.yanwei.architecture.goodClassify.base.EmptyLayout;
import shop.much.yanwei.architecture.goodClassify.base.ILoadView;
import shop.much.yanwei.architecture.goodClassify.bean.CategirueListBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.architecture.goodClassify.presenter.CategoriesPresenter;
import shop.much.yanwei.architecture.shop.GoodsSearchFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * description : 商品分类fragment
 */
public class GoodClassifyFragment extends BaseMainFragment implements ILoadView<List<CategoriesBean>> {

    /**
     * Bound by id: rv holds the level-1 menu, iv_image the header picture and recycler_view the
     * level-2 list; recycler_view is resolved from a different R class than the other two ids.
     */
    @BindView(shop.much.yanwei.R.id.rv)
    RecyclerView mMenuRecyclerView;
    @BindView(shop.much.yanwei.R.id.iv_image)
    ImageView mHeadImageView;
    @BindView(R.id.recycler_view)
    RecyclerView mContentRecyclerView;

    private CategoryLevel1Adapter mMenuAdapter;
    private CategoryLevel2Adapter mCategoryLevel2Adapter;
    private CategoriesPresenter mPresenter;
    /**
     * Starts empty and is replaced by the presenter's list in loadData; the menu adapter is given
     * the same list, so a clicked position indexes both.
     */
    private List<CategoriesBean> mMenuDatas = new ArrayList<>();

    /**
     * Sid and name of the last selected level-1 category, read by level-3 clicks; they are set on
     * selection, before the level-2 request for it has returned.
     */
    private String parentSid;
    private String parentName;

    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static GoodClassifyFragment newInstance() {

        Bundle args = new Bundle();

        GoodClassifyFragment fragment = new GoodClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return shop.much.yanwei.R.layout.fragment_good_classify;
    }

    @Override
    public void initView() {

        // The presenter must exist before onLazyInitView calls getData, and it reports back
        // through this fragment's ILoadView methods.
        mPresenter = new CategoriesPresenter(this);
        initMenuView();
        initContentView();
    }

    private void initMenuView() {

        mMenuAdapter = new CategoryLevel1Adapter();
        // A tap highlights the item at once, swaps the header image, records the parent fields and
        // requests the item's level-2 list.
        mMenuAdapter.setOnItemClickListener(position -> {
            mMenuAdapter.changeMenu(position);

            mHeadImageView.setScaleType(ImageView.ScaleType.CENTER);
            // Prefers the icon image; TextUtils.isEmpty treats null and "" alike, so either one
            // falls back to imgPath.
            if (!TextUtils.isEmpty(mMenuDatas.get(position).iconImagePath)){
                GlideHelper.loadPic(_mActivity,mMenuDatas.get(position).iconImagePath,mHeadImageView);
            }else {
                GlideHelper.loadPic(_mActivity,mMenuDatas.get(position).imgPath,mHeadImageView);
            }

            parentSid = mMenuDatas.get(position).sid;
            parentName = mMenuDatas.get(position).name;

            getLevel2Data(position);
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mMenuRecyclerView.setLayoutManager(manager);
        mMenuRecyclerView.setAdapter(mMenuAdapter);
    }




    private void initContentView(){

        mCategoryLevel2Adapter = new CategoryLevel2Adapter();
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContentRecyclerView.setAdapter(mCategoryLevel2Adapter);


        mCategoryLevel2Adapter.setOnLevel3ItemClickListener(new CategoryLevel2Adapter.OnLevel3ItemClickListener() {
            @Override
            public void onLevel3ItemClick(String id) {

                // Inside a MainFragment the detail page is started on that parent; otherwise it
                // goes on this fragment's own stack.
                MainFragment mainFragment = (MainFragment) getParentFragment();
                if (mainFragment != null) {
                    //根据分类id进入商品列表页面
                    mainFragment.start(CategoryDetailFragment.newInstance(parentName,parentSid,id));
                } else {
                    start(CategoryDetailFragment.newInstance(parentName,parentSid,id));
                }
            }
        });
    }



    /**
     * 获取二级分类数据
     * @param position
     */
    private void getLevel2Data(int position){

        // Requests level-2 categories for the sid at position; the response is handled on the
        // schedulers that RxUtils.rxSchedulerHelper sets.
        HttpUtil.getInstance().getMallInterface().categoryLv2(1, AppConfig.getInstance().getChannel(),
                mMenuDatas.get(position).sid,2, false)
                .compose(RxUtils.<CategirueListBean>rxSchedulerHelper())
                .subscribe(new Subscriber<CategirueListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.getMessage();
                    }

                    @Override
                    public void onNext(CategirueListBean categirueListBean) {

                        // Only a code 200 response with at least one entry is applied; otherwise
                        // the previous level-2 list and highlight stay as they were.
                        if (categirueListBean.getCode() == 200 && categirueListBean.getData() != null
                                && categirueListBean.getData().size() > 0) {

                            // Moves the highlight to position, which in loadData can differ from
                            // the 0 set there.
                            mMenuAdapter.changeMenu(position);
                            mCategoryLevel2Adapter.setNewData(categirueListBean.getData());
                        }
                    }
                });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Level-1 categories load on first lazy display, not in initView; results arrive in
        // loadData or loadNoData.
        mPresenter.getData(false);
    }


    @OnClick(shop.much.yanwei.R.id.layout_search)
    public void onViewClicked() {
        // Same routing as level-3 clicks, but through startBrotherFragment when a MainFragment
        // parent exists.
        MainFragment mainFragment = (MainFragment) getParentFragment();
        if (mainFragment != null) {
            mainFragment.startBrotherFragment(GoodsSearchFragment.newInstance());
        } else {
            start(GoodsSearchFragment.newInstance());
        }
    }


    @Override
    public void loadData(List<CategoriesBean> categoryList) {

        mMenuDatas = categoryList;
        mMenuAdapter.setNewData(mMenuDatas);

        // Highlights the first item right away; if getPosition picks another index, the highlight
        // moves there only when that item's level-2 request succeeds.
        mMenuAdapter.changeMenu(0);

        // If the first category's type is "DIRECT", position is 2, so the parent fields come from
        // the third entry and its level-2 list is requested; any other type gives 0.
        int position = getPosition(mMenuDatas);

        parentSid = mMenuDatas.get(position).sid;
        parentName = mMenuDatas.get(position).name;

        getLevel2Data(position);

    }

    @Override
    public void loadMore(List<CategoriesBean> data, int pageTotal) {

    }

    @Override
    public void loadNoData() {
        // No level-1 categories: the base class empty view is shown instead of the content.
        showEmpty();
    }

    @Override
    public void showNetError(EmptyLayout.OnRetryListener onRetryListener) {

    }

    @Override
    public void hideLoading() {
        showContent();
    }

    @Override
    public void finishRefresh() {

        showContent();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return null;
    }

    /**
     * 获取可跳转的position
     * @param mMenuDatas
     */
    private int getPosition(List<CategoriesBean> mMenuDatas){

        // A null or empty list yields 0; only the first entry's type decides between 0 and 2.
        int position = 0;
        if (mMenuDatas != null && mMenuDatas.size() > 0){
            String categoryType = mMenuDatas.get(0).getCategoryType();

            if(categoryType != null&&isPurchaseType(categoryType)){
                position = 2;
            }else{
                position = 0;
            }
        }
        return position;
    }

    private boolean isPurchaseType(String categoryType){

        // Exact, case-sensitive match on the two type strings; the caller checks for null first,
        // because equals is called on the argument.
        return (categoryType.equals("DIRECT") || categoryType.equals("TRACKER_BID"));
    }

}
