/*
 * Shows one coupon's details in a header above a grid of the goods it applies to, with keyword
 * search, four sort options, a price-direction toggle and a one/two-column switch. The fragment is
 * the view side of the screen. Each query change (keyword, order, direction) is passed to
 * CouponDetailPresenter, followed by getNewData(true). The presenter answers through the
 * ICouponDetailView callbacks, which fill the header, replace or append goods, or switch the
 * status view. The column mode lives in isSingleColumn and is written onto every item as its item
 * type before the adapter receives it.
 */
package shop.much.yanwei.architecture.shop.coupon.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponGoodsAdapter;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBean;
import shop.much.yanwei.architecture.shop.coupon.view.ICouponDetailView;
import shop.much.yanwei.architecture.shop.presenter.CouponDetailPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.TextCollapsibleView;

public class CouponDetailFragment extends BaseMainFragment implements ICouponDetailView {

    /**
     * Bundle key under which newInstance stores the coupon id and onCreate reads it back.
     */
    private static final String COUPON_SID = "couponSid";

    @BindView(R.id.status_view)
    MultipleStatusView mMStatusView;
    @BindView(shop.much.huachengfei.R.id.refreshable_view)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(shop.much.huachengfei.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.price_arrow)
    ImageView imageArrow;
    @BindView(R.id.iv_switcher)
    ImageView imageColumn;
    @BindView(R.id.mall_search_text)
    EditText mEditText;
    @BindView(R.id.iv_coupon_type)
    ImageView mFullImageView;
    @BindView(R.id.tv_price_num)
    TextView mCouponValueTv;
    @BindView(R.id.tv_name)
    TextView mCouponNameTv;
    @BindView(R.id.tv_coupon_date)
    TextView mCouponDateTv;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_conpon_des)
    TextCollapsibleView mCouponDescView;
    @BindView(R.id.tv_coupon_title)
    TextView mTvCouponTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * The order fixes the indices switchColor uses: 0 comprehensive, 1 sales, 2 newest, 3 price.
     */
    @BindViews({R.id.bt_comprehensive, R.id.bt_gener, R.id.bt_new, R.id.tv_price})
    TextView[] sortBtns;

    @BindColor(R.color.mall_blue)
    int blueColor;
    @BindColor(R.color.mall_grey_1)
    int normalColor;

    private CouponGoodsAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    private CouponDetailPresenter mPresenter;

    private String mCouponSid;//优惠券标识
    /**
     * Current price direction, "ASC" or "DESC". switchArrow flips it on each price click, and it
     * reaches the presenter only while price ordering is selected.
     */
    private String mSortFlag = "DESC";//价格升降序
    /**
     * False means two columns. wrapDatas turns this into item type 2 for two columns or 1 for one
     * column.
     */
    private boolean isSingleColumn;//是否是单列

    /**
     * Puts the coupon id in the fragment arguments rather than a field, so onCreate can read it
     * back after Android re-creates the fragment.
     */
    public static CouponDetailFragment newInstance(String couponSid) {
        CouponDetailFragment fragment = new CouponDetailFragment();
        Bundle args = new Bundle();
        args.putString(COUPON_SID, couponSid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_coupon_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mCouponSid stays null and is handed to the presenter as is.
        if (getArguments() != null) {
            mCouponSid = getArguments().getString(COUPON_SID);
        }
    }

    @Override
    public void initView() {
        setTitle("优惠好物");
        // The presenter is created and given the coupon id before any of the listeners below are
        // registered, because every one of them calls into it.
        mPresenter = new CouponDetailPresenter(this);
        mPresenter.setCouponSid(mCouponSid);

        //初始化刷新控件
        RefreshHelper.initRefresh(_mActivity, mPtrClassicFrameLayout, () -> mPresenter.getNewData(true));

        //设置点击重试监听
        mMStatusView.setOnRetryClickListener(view -> mPresenter.getNewData(true));

        initSearchView();
        setAppBarListener();

        //设置Adapter
        mAdapter = new CouponGoodsAdapter(this);
        //设置上拉监听和绑定RecyclerView
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getMoreData(), mRecyclerView);

        //设置RecyclerView的管理器和适配器
        mLayoutManager = new GridLayoutManager(_mActivity, 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span count is never changed from 2, so this always returns 1: each item
                // takes one span and the list starts in two columns. switchLayout replaces this
                // lookup.
                return mLayoutManager.getSpanCount() == 2 ? 1 : 2;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Once the adapter is attached, the coupon header and the first page are requested. The
        // first load passes false, while pull, retry, search and sort reloads pass true.
        mRecyclerView.setAdapter(mAdapter);

        //请求优惠券信息
        mPresenter.getCouponInfo();
        //第一次请求
        mPresenter.getNewData(false);
    }

    private void initSearchView() {
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action reacts. The keyword is trimmed, so "  shoes " is
            // sent as "shoes", and an empty keyword is still sent. Returning false leaves the
            // event to the editor's default handling as well.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = mEditText.getText().toString().trim();
                mPresenter.setKeyword(keyword);
                mPresenter.getNewData(true);
            }
            return false;
        });
    }

    //设置AppBarLayout位移监听
    private void setAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // 下拉刷新限制
            if (verticalOffset >= 0) {
                mPtrClassicFrameLayout.setEnabled(true);
            } else {
                mPtrClassicFrameLayout.setEnabled(false);
            }
        });
    }

    @OnClick({R.id.bt_comprehensive, R.id.bt_gener, R.id.bt_new, R.id.bt_price, R.id.iv_switcher})
    void onViewClickListener(View view) {
        // Each sort button sets the order key and then calls switchColor, which sends the
        // direction and reloads. The price button flips mSortFlag first so that switchColor(3)
        // sends the new value. From the initial "DESC", the first price click sends "ASC" and the
        // next sends "DESC". The switcher only changes the layout and makes no request.
        switch (view.getId()) {
            case R.id.bt_comprehensive://综合排序
                mPresenter.setQueryOrder("COMPOSITE");
                switchColor(0);
                break;
            case R.id.bt_gener://销量
                mPresenter.setQueryOrder("SALE_NUMBER");
                switchColor(1);
                break;
            case R.id.bt_new://最新
                mPresenter.setQueryOrder("NEWEST");
                switchColor(2);
                break;
            case R.id.bt_price://价格
                mPresenter.setQueryOrder("PRICE");
                switchArrow();
                switchColor(3);
                break;
            case R.id.iv_switcher://单双列切换
                switchLayout();
                break;
        }
    }

    @Override
    public void setCouponInfo(CouponBean couponBean) {
        // The badge is hidden when fullNum is a positive number, and shown when it is null, zero
        // or negative.
        if (couponBean.getFullNum() != null && couponBean.getFullNum().intValue() > 0) {
            mFullImageView.setVisibility(View.GONE);
        } else {
            mFullImageView.setVisibility(View.VISIBLE);
        }
        mCouponValueTv.setText(couponBean.getSubNum());
        mCouponNameTv.setText(couponBean.getCouName());
        // Hyphens in both times become dots before the two are joined with " - ".
        String startTime = couponBean.getStartTime().replace("-",".");
        String endTime = couponBean.getEndTime().replace("-",".");
        mCouponDateTv.setText("有效期"+":" + startTime + " - " + endTime);
        // The tag and the collapsible description are hidden together when the usage note is null
        // or empty.
        if (TextUtils.isEmpty(couponBean.getUseExplain())) {
            tvTag.setVisibility(View.GONE);
            mCouponDescView.setVisibility(View.GONE);
        } else {
            mCouponDescView.setText(couponBean.getUseExplain() + "");
            tvTag.setVisibility(View.VISIBLE);
            mCouponDescView.setVisibility(View.VISIBLE);
        }
        mTvContent.setText(couponBean.getCoupContent() + "使用券");
    }

    //切换升降序
    private void switchArrow() {
        // Changes only mSortFlag and the arrow icon. The new value reaches the presenter in
        // switchColor(3), which must run afterwards.
        if ("ASC".equals(mSortFlag)) {//升序
            //切换成降序图标
            mSortFlag = "DESC";
            imageArrow.setImageResource(R.drawable.icon_price_desc);
        } else {
            //切换成升序图标
            mSortFlag = "ASC";
            imageArrow.setImageResource(R.drawable.icon_price_asce);
        }
    }

    //按钮点击切换排序
    private void switchColor(int position) {
        // Highlights only the button at position and resets the other three.
        for (int i = 0; i < sortBtns.length; i++) {
            if (position == i) {
                sortBtns[i].setTextColor(blueColor);
            } else {
                sortBtns[i].setTextColor(normalColor);
            }
        }

        //如果不是按价格排序,就将箭头切换成默认图标
        if (position != 3) {
            // A non-price order resets the arrow and forces "DESC" but leaves mSortFlag as it was.
            // Going back to price therefore toggles from the last price direction.
            imageArrow.setImageResource(R.drawable.icon_price_default);
            mPresenter.setSort("DESC");
        } else {
            mPresenter.setSort(mSortFlag);
        }

        //切换排序分类需要重新获取数据
        mPresenter.getNewData(true);
    }

    //切换单双列布局
    private void switchLayout() {
        //取反
        isSingleColumn = !isSingleColumn;

        //重新设置GridLayoutManager监听,绘制两种类型的布局
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items whose view type is 546 always span both columns. Other items take 2 spans
                // (full width) in single-column mode, or 1 span in two-column mode.
                int itemType = mAdapter.getItemViewType(position);
                if (itemType == 546) {
                    return 2;
                } else {
                    return isSingleColumn ? 2 : 1;
                }
            }
        });
        //重新分类当前数据
        List<CouponGoodsBean> itemBeans = mAdapter.getData();
        // Already loaded goods get item types matching the new mode, and every row is then rebound
        // with its new type.
        wrapDatas(itemBeans);
        mAdapter.notifyDataSetChanged();

        //设置切换图标的资源
        int resId = isSingleColumn ? R.drawable.icon_check_singal : R.drawable.icon_check_double;
        imageColumn.setImageResource(resId);
    }

    //分类新数据
    private void wrapDatas(List<CouponGoodsBean> itemBeans) {
        for (CouponGoodsBean bean : itemBeans) {
            // Applied to each page before it reaches the adapter, so new and appended items match
            // the current column mode.
            bean.setItemType(isSingleColumn ? 1 : 2);
        }
    }

    @Override
    public void setNewDatas(List<CouponGoodsBean> couponGoodsBeans) {
        // Stops the pull-to-refresh header, whichever way the load was started.
        mPtrClassicFrameLayout.refreshComplete();
        wrapDatas(couponGoodsBeans);
        mAdapter.setNewData(couponGoodsBeans);
        // Turns off load-more when the first page does not fill the RecyclerView, so a short list
        // does not keep asking for more.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mMStatusView.showContent();
    }

    @Override
    public void setMoreDatas(List<CouponGoodsBean> couponGoodsBeans) {
        wrapDatas(couponGoodsBeans);
        // Appends the page, then ends the current load-more so the next scroll to the bottom can
        // request another page.
        mAdapter.addData(couponGoodsBeans);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void hideLoading() {
        // Showing the content is the only loading-indicator change made here.
        mMStatusView.showContent();
    }

    @Override
    public void showErrorView() {
        mMStatusView.showError();
    }

    @Override
    public void showEmptyView() {
        mMStatusView.showEmpty();
    }

    @Override
    public void loadMoreEnd() {
        // Tells the adapter no pages remain, so reaching the end no longer calls getMoreData.
        mAdapter.loadMoreEnd();
    }

}
