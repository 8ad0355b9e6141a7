/*
 * Shows the goods of one sub-category in a two-column grid, with a tab strip of sibling
 * sub-categories above it and a price filter popup. On binding it reads the title and sids from
 * its arguments and asks the presenter for the parent's sub-categories. setCategorys then builds
 * the tabs, settles on a current sid and loads that sid's first page. mCurrentSid is the shared
 * state: tab clicks, pull-to-refresh, load-more and the filter's confirm button all load using it.
 * Results come back through setNewDatas, setMoreDatas and onLoadMoreEnd, which drive the adapter's
 * refresh and paging state.
 */
package shop.much.yanwei.architecture.goodClassify;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import shop.much.huachengfei.R;
import shop.much.yanwei.architecture.goodClassify.adapter.CategoryDetailAdapter;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;
import shop.much.yanwei.architecture.goodClassify.presenter.CategoryDetailPresenter;
import shop.much.yanwei.architecture.goodClassify.view.ICategoryDetailView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.system.MultipleStatusView;

public class CategoryDetailFragment extends BaseDelegate<ICategoryDetailView, CategoryDetailPresenter> implements ICategoryDetailView, View.OnClickListener {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout mRefreshFrameLayout;
    @BindView(shop.much.yanwei.R.id.filter_view)
    TextView tvFilter;
    @BindView(shop.much.yanwei.R.id.view_black)
    View viewBlack;

    @BindColor(shop.much.yanwei.R.color.jia_ge)
    int tabSelectColor;
    @BindColor(shop.much.yanwei.R.color.new_black_33333)
    int tabNormalColor;

    private static final String PARENT_TITLE = "title";
    private static final String PARENT_SID = "parentSid";
    private static final String CURRENT_SID = "currentSid";
    private CategoryDetailAdapter mAdapter;
    /**
     * Sid of the category whose goods are shown; it may be empty until setCategorys falls back to
     * the first tab.
     */
    String mCurrentSid;
    /**
     * Holds the instance built in createPresenter; the filter popup reads and writes its minPrice
     * and maxPrice through this field.
     */
    private CategoryDetailPresenter presenter;

    /**
     * Values go into fragment arguments so they are kept when the fragment is re-created; an empty
     * currentSid makes the first sub-category current.
     */
    public static CategoryDetailFragment newInstance(String title, String parentSid, String currentSid) {
        Bundle bundle = new Bundle();
        bundle.putString(PARENT_TITLE, title);
        bundle.putString(PARENT_SID, parentSid);
        bundle.putString(CURRENT_SID, currentSid);
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return shop.much.yanwei.R.layout.fragment_mall_column;
    }

    @Override
    public CategoryDetailPresenter createPresenter() {
        presenter = new CategoryDetailPresenter();
        return presenter;
    }

    /**
     * The status view is handed to the inherited mMultiStatusView, and the grid and refresh layout
     * are set up before the category request is sent. With an empty parentSid no request is made,
     * so no tabs or goods load.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        Bundle bundle = getArguments();
        String title = bundle.getString(PARENT_TITLE);
        String parentSid = bundle.getString(PARENT_SID);
        tvFilter.setOnClickListener(this);
        mCurrentSid = bundle.getString(CURRENT_SID);
        setPageTitle(title);
        mMultiStatusView = multipleStatusView;
        initGoodsContent();
        initRefreshView(mRefreshFrameLayout);
        if (!TextUtils.isEmpty(parentSid)) {
            mPresenter.getCategoryLevel2(parentSid);
        }
    }

    /**
     * Each tab shows one sub-category name; a null list gives the navigator zero tabs.
     */
    private void initIndicator(List<CategoriesBean> list) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(tabNormalColor);
                colorTransitionPagerTitleView.setSelectedColor(tabSelectColor);
                colorTransitionPagerTitleView.setText(list.get(index).getName());
                colorTransitionPagerTitleView.setTextSize(15);
                // No ViewPager is attached, so the click feeds the selection and a zero scroll
                // offset to the indicator itself, which recolours the tabs. It then makes that
                // tab's sid current and loads its first page.
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    mMagicIndicator.onPageSelected(index);
                    mMagicIndicator.onPageScrolled(index, 0, 0);
                    mCurrentSid = list.get(index).getSid();
                    if (!TextUtils.isEmpty(mCurrentSid)) {
                        mPresenter.getNewData(mCurrentSid, false);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            // Returning null draws no underline, so only the title colours mark the selected tab.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Marks the tab whose sid equals mCurrentSid; if none matches, for instance because
     * mCurrentSid is still empty, no tab is marked.
     */
    private void setIndicatorPageSelected(List<CategoriesBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSid().equals(mCurrentSid)) {
                mMagicIndicator.onPageSelected(i);
                return;
            }
        }
    }

    private void initGoodsContent() {
        mAdapter = new CategoryDetailAdapter();
        // Opens the product detail for the tapped item and skips items without a sid.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            String sid = mAdapter.getData().get(i).getSid();
            if (!TextUtils.isEmpty(sid)) {
                start(GoodsDetailMainFragment.newInstance(sid));
            }
        });
        // Load-more asks for the next page of whatever category mCurrentSid holds at that moment.
        mAdapter.setOnLoadMoreListener(() -> {
            mPresenter.getMoreData(mCurrentSid);
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Pull-to-refresh is the only caller here that passes true to getNewData; setNewDatas later
     * ends the refresh animation.
     */
    @Override
    protected void onRefreshListener() {
        super.onRefreshListener();
        mPresenter.getNewData(mCurrentSid, true);
    }

    /**
     * Tabs are built and the selection is marked before a default sid is chosen. So when no
     * currentSid was passed, the first entry's sid is loaded but its tab is not marked selected.
     */
    @Override
    public void setCategorys(List<CategoriesBean> list) {
        initIndicator(list);
        setIndicatorPageSelected(list);
        if (TextUtils.isEmpty(mCurrentSid)) {
            mCurrentSid = list.get(0).getSid();
        }
        mPresenter.getNewData(mCurrentSid, false);
    }

    /**
     * Replaces the grid contents and stops the pull-to-refresh. If the new page does not fill the
     * screen, load-more is switched off so it does not fire on a short list.
     */
    @Override
    public void setNewDatas(List<CategoryDetailBean> list) {
        mRefreshFrameLayout.refreshComplete();
        mAdapter.setNewData(list);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void setMoreDatas(List<CategoryDetailBean> list) {
        mAdapter.addData(list);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == shop.much.yanwei.R.id.filter_view) {
            popFilter();
        }
    }

    /**
     * The popup is focusable and gets a transparent background so a touch outside dismisses it.
     * viewBlack dims the screen while the popup is open and is hidden again in onDismiss.
     */
    private void popFilter() {
        View popLayout = LayoutInflater.from(_mActivity).inflate(shop.much.yanwei.R.layout.pop_class_price_filter, null);
        PopupWindow pop = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBlack.setVisibility(View.GONE);
            }
        });

        TextView sureView = popLayout.findViewById(shop.much.yanwei.R.id.tv_sure);
        TextView cancelView = popLayout.findViewById(shop.much.yanwei.R.id.tv_cancel);
        EditText etMin = popLayout.findViewById(shop.much.yanwei.R.id.tv_min_price);
        EditText etMax = popLayout.findViewById(shop.much.yanwei.R.id.tv_max_price);

        // Fields start from the presenter's current bounds, so an applied filter shows again when
        // the popup reopens.
        etMin.setText(presenter.minPrice);
        etMax.setText(presenter.maxPrice);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank inputs are stored as empty strings, which clears that bound. Both bounds
                // are set before the dismiss and the reload, so the first page of mCurrentSid is
                // fetched with them.
                if (TextUtils.isEmpty(etMin.getText().toString())) {
                    presenter.minPrice = "";
                } else {
                    presenter.minPrice = etMin.getText().toString();
                }
                if (TextUtils.isEmpty(etMax.getText().toString())) {
                    presenter.maxPrice = "";
                } else {
                    presenter.maxPrice = etMax.getText().toString();
                }

                if (pop.isShowing()) {
                    pop.dismiss();
                }
                presenter.getNewData(mCurrentSid, false);
            }
        });
        // Cancel only empties the two fields; the presenter's bounds stay unchanged unless confirm
        // is tapped afterwards.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMin.setText("");
                etMax.setText("");
            }
        });

        pop.showAsDropDown(tvFilter);
        viewBlack.setVisibility(View.VISIBLE);
    }

}
