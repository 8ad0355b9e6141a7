/*
 * Shows one channel's storey feed in a RecyclerView whose data is loaded by StoreyPresenter and
 * pushed back through the IStoreyView callbacks. A StickyItemDecoration reports which item is
 * pinned at the top, and the StickyHeadContainer then shows either an elevator tab strip or a
 * recommend/price/sale sort bar in its place. The tab index and sort state (mAdapterNaviTabIndex,
 * mSortFlag, isFirstClickPrice) are kept in step between the pinned bar and the adapter's own bar
 * through setNaviTabState and onNavigationChange. Page launches, channel switches and
 * pull-to-refresh cast getParentFragment() to ShopFragment, so the fragment must be hosted by one.
 * It must be built with newInstance so that onBindView finds its arguments.
 */
package shop.much.yanwei.architecture.mall;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.ShopFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.goodClassify.CategoryDetailFragment;
import shop.much.yanwei.architecture.mall.adapter.CommAdapter;
import shop.much.yanwei.architecture.mall.adapter.StoreyAdapter;
import shop.much.yanwei.architecture.mall.entity.SpecialLinkBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.architecture.mall.presenter.StoreyPresenter;
import shop.much.yanwei.architecture.mall.sticky.OnStickyChangeListener;
import shop.much.yanwei.architecture.mall.sticky.StickyHeadContainer;
import shop.much.yanwei.architecture.mall.sticky.StickyItemDecoration;
import shop.much.yanwei.architecture.mall.view.IStoreyView;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.collage.CollageListFragment;
import shop.much.yanwei.base.BaseDelegate;
import shop.much.yanwei.callback.OnMallItemClickListener;
import shop.much.yanwei.dialog.NaviPriceDialog;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.widget.SmoothTopScroller;

public class StoreyFragement extends BaseDelegate<IStoreyView, StoreyPresenter> implements IStoreyView, OnMallItemClickListener {
    /**
     * Bundle keys written by newInstance and read back in onBindView.
     */
    private static final String CHANNEL_CODE = "channel_code";
    private static final String CONTAINER_COLOR = "container_color";
    private static final String STOREY_SPACE = "storey_space";

    @BindView(shop.much.huachengfei.R.id.multi_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(shop.much.huachengfei.R.id.refresh_layout)
    PtrClassicFrameLayout mRefreshView;
    @BindView(shop.much.huachengfei.R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.sticky_head_container)
    StickyHeadContainer mStickyHeadContainer;
    @BindView(R.id.sticky_magic_indicator)
    MagicIndicator mStickyMagicIndicator;
    @BindView(R.id.sticky_navi_head)
    LinearLayout mStickyNaviLayout;
    @BindView(R.id.tab_recommend_btn)
    TextView mRecommendView;
    @BindView(R.id.tab_price_btn)
    TextView mPriceView;
    @BindView(R.id.price_arrow)
    ImageView mPriceIcon;
    @BindView(R.id.tab_sale_btn)
    TextView mSaleView;
    @BindView(R.id.tab_filter_btn)
    LinearLayout mFiltView;

    /**
     * Text colours for the elevator tab titles; setNaviTabState resolves the same two colours
     * again through ContextCompat.
     */
    @BindColor(R.color.mall_black)
    int normalColor;
    @BindColor(R.color.jia_ge)
    int selectColor;


    private String mChannelCode = "";
    private StoreyAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Adapter position of the item now pinned under the sticky header, or -1 until
     * StickyHeadContainer reports one. It sets the 46dp offset threshold for jumps and is the
     * scroll target in setNaviTabState.
     */
    private int mStickyPostion = -1;
    private StickyItemDecoration mStickyItemDecoration;
    /**
     * The elevator tab strip is built only once, the first time an elevator header is pinned while
     * elevator data exists; later setElvatorData calls do not rebuild it.
     */
    private boolean isInitElevatorIndicator = false;
    /**
     * Selected sort tab: 0 recommend, 1 price, 2 sale, matching the view tags set in
     * setupStickyNavi.
     */
    private int mAdapterNaviTabIndex = 0;
    private NaviPriceDialog mNaviPriceDialog;
    /**
     * Set by the presenter through nvigationMoreEnable; onScrolled asks for more goods only while
     * it is true.
     */
    private boolean navigationMoreEnable = false;

    private List<StoreyImgTxtBean> mElvatorDatas = new ArrayList<>();
    private List<TextView> mNaviViews = new ArrayList<>();
    /**
     * True after any touch on the list and cleared before programmatic jumps, so onScrolled
     * re-syncs the elevator tabs only for user-driven scrolling.
     */
    private boolean isTouchScroll = false;

    /**
     * Price sort cycle: the first price click gives ASC, later clicks toggle ASC and DESC, and
     * choosing recommend or sale resets to DEFAULT with the first-click flag set again.
     */
    private boolean isFirstClickPrice = true;
    private String mSortFlag = "DEFAULT";

    public static StoreyFragement newInstance(String channelCode, String containerColor, String space) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_CODE, channelCode);
        bundle.putString(CONTAINER_COLOR, containerColor);
        bundle.putString(STOREY_SPACE, space);
        StoreyFragement fragement = new StoreyFragement();
        fragement.setArguments(bundle);
        return fragement;
    }

    @Override
    public Object setLayout() {
        return R.layout.mall_storey_layout;
    }

    @Override
    public StoreyPresenter createPresenter() {
        isUseToolBar = false;
        return new StoreyPresenter();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // getArguments() is null unless arguments were set, as newInstance does; then the next
        // line throws a NullPointerException.
        Bundle bundle = getArguments();
        mChannelCode = bundle.getString(CHANNEL_CODE);

        String containerColor = bundle.getString(CONTAINER_COLOR);

        String space = bundle.getString(STOREY_SPACE);
        if (!TextUtils.isEmpty(space)) {
            mPresenter.setStoreySpace(space);
        }

        mPresenter.setChannelCode(mChannelCode);

        mMultiStatusView = multipleStatusView;

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // containerColor must be a valid colour string such as "#F5F5F5".
        if (!TextUtils.isEmpty(containerColor)) {
            multipleStatusView.setBackgroundColor(Color.parseColor(containerColor));
            mPresenter.setContainerColor(containerColor);
        }

        // Pull-down refresh is handled by the parent ShopFragment for this channel; the spinner is
        // stopped in onStoreySuccess or setStoreyByIndex.
        RefreshHelper.initRefresh(getContext(), mRefreshView, () -> {
            ((ShopFragment) getParentFragment()).onPullDownRefresh(mChannelCode);
        });

        // Starts disabled; onScrolled enables it only while the list is at its top.
        mRefreshView.setEnabled(false);

        mAdapter = new StoreyAdapter(this);

        // Positions outside 0..itemCount-1 are ignored, so a jump to an unset mStickyPostion of -1
        // does nothing. Valid jumps then run a SmoothTopScroller.
        mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                if (position < 0 || position > mLayoutManager.getItemCount() - 1) {
                    return;
                }
                super.smoothScrollToPosition(recyclerView, state, position);
                SmoothTopScroller scroller = new SmoothTopScroller(getContext());
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };

        mRecyclerView.setOnScrollListener(mOnScrollListener);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Returning false leaves the touch to the RecyclerView; the listener only records that the
        // user is scrolling.
        mRecyclerView.setOnTouchListener((v, event) -> {
            isTouchScroll = true;
            return false;
        });
        mRecyclerView.setAdapter(mAdapter);

        // Runs with the pinned item's position; the decoration's isNaviHead/isElevatorHead decide
        // which of the two header views is visible.
        mStickyHeadContainer.setDataCallback(postion -> {
            mStickyPostion = postion;
            // The decoration is assigned only after this callback is registered, so the null check
            // covers a callback that arrives before then.
            if (mStickyItemDecoration == null) return;
            if (mStickyItemDecoration.isNaviHead()) {
                mStickyNaviLayout.setVisibility(View.VISIBLE);
                mStickyMagicIndicator.setVisibility(View.GONE);
                setupStickyNavi();
            } else if (mStickyItemDecoration.isElevatorHead()) {
                mStickyNaviLayout.setVisibility(View.GONE);
                mStickyMagicIndicator.setVisibility(View.VISIBLE);
                if (mElvatorDatas.size() > 0 && !isInitElevatorIndicator) {
                    setupStickyElvator(mElvatorDatas);
                    isInitElevatorIndicator = true;
                }
            }
        });

        // The decoration tracks which item sticks and drives the container: onScrollable pushes
        // the pinned view by pos and shows it, onInVisible resets and hides it.
        mStickyItemDecoration = new StickyItemDecoration(mStickyHeadContainer);
        mStickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int pos) {
                mStickyHeadContainer.scrollChild(pos);
                mStickyHeadContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                mStickyHeadContainer.reset();
                mStickyHeadContainer.setVisibility(View.INVISIBLE);
            }
        });

        mRecyclerView.addItemDecoration(mStickyItemDecoration);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    private void setupStickyElvator(List<StoreyImgTxtBean> data) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(normalColor);
                colorTransitionPagerTitleView.setSelectedColor(selectColor);
                colorTransitionPagerTitleView.setText(data.get(index).getName());
                colorTransitionPagerTitleView.setTextSize(12);
                colorTransitionPagerTitleView.setPadding(20, 8, 20, 16);
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    // Each elevator entry's display line is an adapter position. It is offset below
                    // the pinned header as in onElevatorChange, and the tab is marked selected
                    // directly because no touch scroll will sync it.
                    int target = data.get(index).getDisplayLines();
                    // Example: pinned item at 3 and target 5 gives a 46dp offset so the target
                    // starts below the header; a target of 2 (above the pinned item) gets offset
                    // 0.
                    int offset = (mStickyPostion == -1 || target < mStickyPostion) ? 0 : DpUtil.dp2px(getContext(), 46f);
                    mLayoutManager.scrollToPositionWithOffset(target, offset);
                    isTouchScroll = false;
                    mStickyMagicIndicator.onPageSelected(index);
                    mStickyMagicIndicator.onPageScrolled(index, 0, 0);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected tab is shown only by its title colour.
                return null;
            }
        });
        mStickyMagicIndicator.setNavigator(commonNavigator);
    }

    private void setupStickyNavi() {
        // Filled once; the tags tie each view to the tab index that setNaviTabState compares
        // against.
        if (mNaviViews.size() == 0) {
            mRecommendView.setTag(0);
            mPriceView.setTag(1);
            mSaleView.setTag(2);
            mNaviViews.add(mRecommendView);
            mNaviViews.add(mPriceView);
            mNaviViews.add(mSaleView);
        }

        // Each time the bar is pinned it restores the tab and price arrow from the state that the
        // adapter's bar may have changed through onNavigationChange.
        setNaviTabState(mAdapterNaviTabIndex);

        if (mSortFlag.equals("DESC")) {
            mPriceIcon.setImageResource(R.drawable.icon_price_desc);
        } else if (mSortFlag.equals("ASC")) {
            mPriceIcon.setImageResource(R.drawable.icon_price_asce);
        } else {
            mPriceIcon.setImageResource(R.drawable.icon_price_default);
        }

        // Each tab click updates the adapter's copy of the sort state, then the pinned bar, then
        // asks the presenter for a fresh first page.
        mRecommendView.setOnClickListener(v -> {
            isFirstClickPrice = true;
            mSortFlag = "DEFAULT";
            mAdapter.setNaviTabPosition(0, mSortFlag);
            setNaviTabState(0);
            mPresenter.getNewNaviData();
        });
        mPriceView.setOnClickListener(v -> {
            // Worked cycle: first click gives ASC, next gives DESC, next ASC again; a recommend or
            // sale click in between makes the next price click start at ASC.
            if (isFirstClickPrice) {
                mPriceIcon.setImageResource(R.drawable.icon_price_asce);
                mSortFlag = "ASC";
                isFirstClickPrice = false;
            } else {
                if (mSortFlag.equals("ASC")) {
                    mSortFlag = "DESC";
                    mPriceIcon.setImageResource(R.drawable.icon_price_desc);
                } else {
                    mSortFlag = "ASC";
                    mPriceIcon.setImageResource(R.drawable.icon_price_asce);
                }
            }
            mAdapter.setNaviTabPosition(1, mSortFlag);
            setNaviTabState(1);
            mPresenter.getNewNaviData();
        });
        mSaleView.setOnClickListener(v -> {
            isFirstClickPrice = true;
            mSortFlag = "DEFAULT";
            mAdapter.setNaviTabPosition(2, mSortFlag);
            setNaviTabState(2);
            mPresenter.getNewNaviData();
        });
        mFiltView.setOnClickListener(v -> {
            showNaviPriceDialog();
        });
    }

    /**
     * Besides recolouring the tabs, this scrolls back to the pinned item, rebinds it so the
     * adapter's bar repaints, and passes the index and current mSortFlag to the presenter. It
     * records the index last.
     */
    private void setNaviTabState(int position) {
        int selectColor = ContextCompat.getColor(getContext(), R.color.jia_ge);
        int normalColor = ContextCompat.getColor(getContext(), R.color.mall_black);
        for (TextView textView : mNaviViews) {
            if (position == (int) textView.getTag()) {
                textView.setTextColor(selectColor);
            } else {
                textView.setTextColor(normalColor);
            }
        }
        mRecyclerView.smoothScrollToPosition(mStickyPostion);
        mAdapter.notifyItemChanged(mStickyPostion);
        mPresenter.setNaviTabIndex(position, mSortFlag);
        mAdapterNaviTabIndex = position;
    }

    @Override
    public void showNaviPriceDialog() {
        // One dialog is reused; its confirm listener is set again on every show and sends the
        // price range to the presenter before reloading the goods.
        if (mNaviPriceDialog == null) {
            mNaviPriceDialog = new NaviPriceDialog(getContext());
        }
        mNaviPriceDialog.show();
        mNaviPriceDialog.setOnSureClickListener((minPrice, maxPrice) -> {
            mPresenter.setMinPrice(minPrice);
            mPresenter.setMaxPrice(maxPrice);
            mPresenter.getNewNaviData();
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mPresenter.getStoreyData(mChannelCode, false);
    }

    @Override
    public void onStoreySuccess() {
        mRefreshView.refreshComplete();
        // Scrolls to the top before replacing the whole list, so a new channel load is not shown
        // mid-list.
        mRecyclerView.smoothScrollToPosition(0);
        mAdapter.setNewData(mPresenter.getStoreyBeans());
    }

    @Override
    public void setStoreyByIndex(int index) {
        mRefreshView.refreshComplete();
        // Replaces only the storey at index with the presenter's current bean for it.
        mAdapter.setData(index, mPresenter.getStoreyBeans().get(index));
    }

    @Override
    public void setNewNaviData() {
        // Only the second-to-last adapter item is rebound; with 10 items that is position 8.
        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 2);
    }

    @Override
    public void setMoreNaviData(List<StoreyGoodsBean> data) {
        // The navigation adapter can be null before that storey has been bound, in which case the
        // extra goods are dropped.
        CommAdapter commAdapter = mAdapter.getNavigationAdapter();
        if (commAdapter != null) {
            commAdapter.addData(data);
        }
    }

    @Override
    public void nvigationMoreEnable(boolean enable) {
        // The footer switches between a loading row and an end-of-list row.
        navigationMoreEnable = enable;
        if (navigationMoreEnable) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.more_loading_layout, null);
            mAdapter.setFooterView(view);
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.more_end_layout, null);
            mAdapter.setFooterView(view);
        }
    }

    @Override
    protected void onRetryClickListener() {
        super.onRetryClickListener();
        mPresenter.getStoreyData(mChannelCode, false);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(-1) is false only at the very top, which is the only place
            // pull-to-refresh is allowed.
            if (mRecyclerView.canScrollVertically(-1)) {
                mRefreshView.setEnabled(false);
            } else {
                mRefreshView.setEnabled(true);
            }
            // A direction of 0 is checked the same way as downward, so this fires whenever the
            // list cannot scroll further down.
            if (!mRecyclerView.canScrollVertically(0)) {
                if (navigationMoreEnable) {
                    mPresenter.getMoreNaviData();
                }
            }
            if (isTouchScroll) {
                // sync the elevator tab with the item right under the sticky header
                View v = recyclerView.findChildViewUnder(0f, DpUtil.dp2px(_mActivity, 46f));
                // No child at the probe point, such as an empty list, leaves the tabs unchanged.
                if (v == null) return;
                int postion = mLayoutManager.getPosition(v);
                if (mElvatorDatas.size() > 0) {
                    for (int i = 0; i < mElvatorDatas.size(); i++) {
                        // Only an exact match with an entry's display line moves the tab; items
                        // between two entries keep the last selected tab.
                        if (mElvatorDatas.get(i).getDisplayLines() == postion) {
                            mStickyMagicIndicator.onPageSelected(i);
                            mStickyMagicIndicator.onPageScrolled(i, 0, 0);
                        }
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

    };

    /**
     * Called when an elevator tab inside the adapter is clicked; it selects the same tab in the
     * pinned strip and jumps with the same offset rule as the pinned strip's click handler.
     */
    @Override
    public void onElevatorChange(int index, int postion) {
        mStickyMagicIndicator.onPageSelected(index);
        mStickyMagicIndicator.onPageScrolled(index, 0, 0);
        isTouchScroll = false;
        int offset = (mStickyPostion == -1 || postion < mStickyPostion) ? 0 : DpUtil.dp2px(getContext(), 46f);
        mLayoutManager.scrollToPositionWithOffset(postion, offset);
    }

    /**
     * Called from the adapter's own sort bar, so the pinned bar shows the same state when it next
     * appears. With index 1 the first-click flag is cleared, so the next price click toggles the
     * current order.
     */
    @Override
    public void onNavigationChange(int index, String sortFlag) {
        mPresenter.setNaviTabIndex(index, sortFlag);
        mAdapterNaviTabIndex = index;
        mSortFlag = sortFlag;
        isFirstClickPrice = index != 1;
        mPresenter.getNewNaviData();
    }

    /**
     * Held by reference and read the first time an elevator header is pinned, and on each touch
     * scroll to match display lines.
     */
    @Override
    public void setElvatorData(List<StoreyImgTxtBean> data) {
        mElvatorDatas = data;
    }

    @Override
    public void showErrorView() {
        showError(LayoutInflater.from(getContext()).inflate(R.layout.mall_error_layout, null));
    }

    /**
     * Every launch method opens the page as a sibling through the parent ShopFragment and fails
     * with ClassCastException under any other parent.
     */
    @Override
    public void launchWebPage(String url, String title) {
        ((ShopFragment) getParentFragment()).startBrotherFragment(WebViewFragment.newInstance(url, title));
    }

    @Override
    public void launchWebPageSpecial(String url, String title, String imgUrl) {
        ((ShopFragment) getParentFragment()).startBrotherFragment(WebViewFragment.newInstance(url, title, imgUrl));
    }

    @Override
    public void launchCategory(SpecialLinkBean bean) {
        ((ShopFragment) getParentFragment()).startBrotherFragment(CategoryDetailFragment.newInstance(bean.getName(), bean.getSid(), ""));
    }

    @Override
    public void launchGoodsDetail(String id) {
        ((ShopFragment) getParentFragment()).startBrotherFragment(GoodsDetailMainFragment.newInstance(id));
    }

    @Override
    public void launchCollageDetail(String id) {
        ((ShopFragment) getParentFragment()).startBrotherFragment(CollageDetailFragment.newInstance(id));
    }

    @Override
    public void lauchCollageList() {
        ((ShopFragment) getParentFragment()).startBrotherFragment(CollageListFragment.newInstance());
    }

    @Override
    public void onBindChannelClick(String code) {
        ((ShopFragment) getParentFragment()).selectChannelByCode(code);
    }

    /**
     * Resume and pause are forwarded so the adapter can start or stop its own work in step with
     * the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAdapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.onPause();
    }

}
