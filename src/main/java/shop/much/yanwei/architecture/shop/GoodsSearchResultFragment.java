/*
 * Shows search results for a keyword passed as an argument, in a two-column grid with a sort
 * header, pull-to-refresh, load-more and a price-range popup. Every sort tap, pull, retry and
 * filter confirm goes through refresh(), which asks GoodsPresenter for page 1. The presenter
 * answers through onSearchSucceed or onSearchFailed, and load-more asks for the page held in
 * pageIndex. The flags isRefresh and refreshAgain keep at most one page-1 request pending: a
 * change made meanwhile is recorded, the stale success is dropped, and the request is sent again
 * once the pending one returns.
 */
package shop.much.yanwei.architecture.shop;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.adapter.GoodsSearchAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsContentBean;
import shop.much.yanwei.architecture.shop.presenter.GoodsPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.helper.RefreshHelper;

/**
 * 搜索结果页
 */
public class GoodsSearchResultFragment extends BaseMainFragment
		implements GoodsPresenter.OnGoodsSearchListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
	/**
	 * Argument key under which newInstance stores the keyword and onCreate reads it back.
	 */
	public static final String SEARCH_KEY = "search_key";

	@BindView(R.id.tv_search_key)
	TextView tvSearchKey;
	@BindView(shop.much.huachengfei.R.id.refreshable_view)
	PtrClassicFrameLayout refreshView; //下拉刷新控件
	@BindView(R.id.goods_recycler_view)
	RecyclerView recyclerView;  	//列表
	/**
	 * Not bound by annotation: initHeader takes it from the inflated header, so it is null until
	 * initAdapter has run.
	 */
	TextView tvFilter;				//价格筛选
	@BindView(R.id.view_black)
	View viewBlack;//黑色蒙版

	private View headerView; //头部

	/**
	 * Selected tab: 0 default, 1 sales, 2 newest, 3 price, matching the cases in refresh(). It
	 * starts at 0, which is why initHeader preselects the default tab.
	 */
	private int mCurrentPoint; //当前的排序

	private TextView tvDefaultSort; //默认排序
	private TextView tvSaleSort; //销量排序
	private TextView tvNewUpSort; //新品排序
	private TextView tvPriceSort; //价格排序
	private LinearLayout layoutPrice; //价格排序布局

	private GoodsPresenter presenter;  	//搜索商品
	private GoodsSearchAdapter adapter; 	//适配器

	/**
	 * True while a page-1 request is pending. The next success clears the list before adding
	 * items, and refresh() holds back a second request until the pending one returns.
	 */
	private boolean isRefresh; //是否刷新

	/**
	 * Set by refresh() while isRefresh is true; both result callbacks check it and re-issue the
	 * request instead of showing the result.
	 */
	private boolean refreshAgain; //刷新中条件已改变,返回后重新请求

	public static GoodsSearchResultFragment newInstance(String searchKey) {
		GoodsSearchResultFragment fragment = new GoodsSearchResultFragment();
		Bundle bundle = new Bundle();
		bundle.putString(SEARCH_KEY, searchKey);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Replaces the empty-string default of key; without arguments the search runs with an
			// empty keyword.
			key = getArguments().getString(SEARCH_KEY);
		}
		presenter = new GoodsPresenter();
		presenter.setOnSearchListener(this);
	}

	@Override
	public int getLayout() {
		return R.layout.fragment_goods_search_result;
	}

	@Override
	public void initView() {
		hideSoftInput();
		initAdapter();
		// A pull calls refresh() directly, so a pull while a request is pending only sets
		// refreshAgain.
		RefreshHelper.initRefresh(_mActivity, refreshView, this::refresh);
		tvSearchKey.setText(key);
		showLoading();
		refresh();
		// Must come after initAdapter(), which assigns tvFilter from the header.
		tvFilter.setOnClickListener(this);
	}

	private void initAdapter() {
		headerView = LayoutInflater.from(_mActivity).inflate(R.layout.header_goods_sort_layout, null);
		recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
		View view = LayoutInflater.from(_mActivity).inflate(R.layout.search_empty_layout, null);
		adapter = new GoodsSearchAdapter(this, goodsList);
		// Shown by the adapter while goodsList is empty, for example after a search with no
		// matches.
		adapter.setEmptyView(view);
		adapter.addHeaderView(headerView);
		// Passing recyclerView lets the adapter watch scrolling and call onLoadMoreRequested near
		// the end of the list.
		adapter.setOnLoadMoreListener(this, recyclerView);
		recyclerView.setAdapter(adapter);
		initHeader();
	}

	private void initHeader() {
		layoutPrice = headerView.findViewById(R.id.layout_price_sort);
		tvDefaultSort = headerView.findViewById(R.id.tv_default_sort);
		tvDefaultSort.setSelected(true);
		tvSaleSort = headerView.findViewById(R.id.tv_sale_sort);
		tvNewUpSort = headerView.findViewById(R.id.tv_new_up_sort);
		tvPriceSort = headerView.findViewById(R.id.tv_price_sort);
		tvFilter = headerView.findViewById(R.id.iv_switcher);
		tvDefaultSort.setOnClickListener(view -> onDefaultSort());
		tvSaleSort.setOnClickListener(view -> onSaleSort());
		tvNewUpSort.setOnClickListener(view -> onNewUpSort());
		layoutPrice.setOnClickListener(view -> onPriceSort());
	}
	//默认排序
	public void onDefaultSort() {
		// A first tap selects this tab and sets orderField; a repeat tap only flips orderDir.
		// refresh() sends "DESC" for tabs 0 to 2, so the flipped value shows up only later, in the
		// arrow drawn when the price tab is chosen.
		if (mCurrentPoint != 0) {
			clearSort();
			tvDefaultSort.setSelected(true);
			mCurrentPoint = 0;
			orderField = "COMPOSITE";
		} else {
			if ("ASC".equals(orderDir)) {
				orderDir = "DESC";
			} else {
				orderDir = "ASC";
			}
		}
		refresh();
	}
	//销量排序
	public void onSaleSort() {
		if (mCurrentPoint != 1) {
			clearSort();
			tvSaleSort.setSelected(true);
			mCurrentPoint = 1;
			orderField = "SALE_NUMBER";
		} else {
			if ("ASC".equals(orderDir)) {
				orderDir = "DESC";
			} else {
				orderDir = "ASC";
			}
		}
		refresh();
	}
	//新品排序
	public void onNewUpSort() {
		if (mCurrentPoint != 2) {
			clearSort();
			tvNewUpSort.setSelected(true);
			mCurrentPoint = 2;
			orderField = "NEWEST";
		} else {
			if ("ASC".equals(orderDir)) {
				orderDir = "DESC";
			} else {
				orderDir = "ASC";
			}
		}
		refresh();
	}
	//价格排序
	public void onPriceSort() {
		// Switching to price keeps the current orderDir and draws the matching arrow; a repeat tap
		// flips the direction through switchArrow(). E.g. with orderDir "DESC", the first tap
		// shows the descending icon and sends "DESC", and a second tap shows the ascending icon
		// and sends "ASC".
		if (mCurrentPoint != 3) {
			clearSort();
			tvPriceSort.setSelected(true);
			mCurrentPoint = 3;
			orderField = "PRICE";
			Drawable drawable;
			if ("ASC".equals(orderDir)) {
				drawable = getResources().getDrawable(R.drawable.icon_asce_order);
			} else {
				drawable = getResources().getDrawable(R.drawable.icon_desc_order);
			}
			// setCompoundDrawables draws nothing unless the drawable's bounds are set, unlike
			// setCompoundDrawablesWithIntrinsicBounds.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvPriceSort.setCompoundDrawables(null, null, drawable, null);
		} else {
			switchArrow();
		}
		refresh();
	}

	/**
	 * Flips orderDir and swaps the icon in one step, so the arrow matches the direction the price
	 * tab sends.
	 */
	private void switchArrow() {
		Drawable drawable;
		if ("ASC".equals(orderDir)) {
			orderDir = "DESC";
			drawable = getResources().getDrawable(R.drawable.icon_desc_order);
		} else {
			orderDir = "ASC";
			drawable = getResources().getDrawable(R.drawable.icon_asce_order);
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tvPriceSort.setCompoundDrawables(null, null, drawable, null);
	}
	//清除标签颜色
	public void clearSort() {
		tvDefaultSort.setSelected(false);
		tvSaleSort.setSelected(false);
		tvNewUpSort.setSelected(false);
		tvPriceSort.setSelected(false);
		Drawable drawable = getResources().getDrawable(R.drawable.icon_sort_default);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tvPriceSort.setCompoundDrawables(null, null, drawable, null);
	}


	/**
	 * Only "ASC" or "DESC" is ever assigned, and it reaches a request only on the price tab.
	 */
	private String orderDir = "DESC"; //排序顺序
	private String orderField = "COMPOSITE"; //排序依据

	/**
	 * Next page to ask for: refresh() sets 1 and each success adds one, so after page 1 arrives,
	 * load-more asks for page 2.
	 */
	private int pageIndex = 1;  	//页码
	private String key = ""; 		//关键字
	private List<GoodsContentBean> goodsList = new ArrayList<>();

	@Override
	public void onSearchSucceed(List<GoodsContentBean> list) {
		// A page-1 result: if conditions changed meanwhile, it is discarded and page 1 is
		// requested again with the new ones; otherwise it replaces the list.
		if (isRefresh) {
			if (refreshAgain) {
				refreshAgain = false;
				isRefresh = false;
				refresh();
				return;
			}
			goodsList.clear();
			isRefresh = false;
		}
		pageIndex++;
		refreshView.refreshComplete();
		goodsList.addAll(list);
		adapter.notifyDataSetChanged();

		// Exactly 10 items keeps load-more enabled; any other count, including 0, ends it. A last
		// page of exactly 10 therefore leads to one more request, which returns fewer.
		if (list.size() == 10) {
			adapter.loadMoreComplete();
		} else {
			adapter.loadMoreEnd();
		}
		showContent();
	}

	@Override
	public void onSearchFailed(String error) {
		// Also cleared when a load-more request fails; this is where a held-back refresh finally
		// gets sent.
		isRefresh = false;
		if (refreshAgain) {
			refreshAgain = false;
			refresh();
			return;
		}
		refreshView.refreshComplete();
		adapter.loadMoreFail();
		adapter.notifyDataSetChanged();
		showContent();
	}

	@Override
	public void reLoading() {
		showLoading();
		refresh();
	}

	//刷新数据
	private void refresh() {
		// The page is reset even when a pending refresh holds back the request below.
		pageIndex = 1;
		// While a page-1 request is pending nothing is sent; refreshAgain makes the result
		// callback re-run this method with the current tab and filter.
		if (!isRefresh) {
			switch (mCurrentPoint) {
				case 0:
					// Tabs 0 to 2 always send "DESC"; only the price tab sends orderDir.
					presenter.searchGoods(key, "DESC", orderField, pageIndex);
					break;
				case 1:
					presenter.searchGoods(key, "DESC", orderField, pageIndex);
					break;
				case 2:
					presenter.searchGoods(key, "DESC", orderField, pageIndex);
					break;
				case 3:
					presenter.searchGoods(key, orderDir, orderField, pageIndex);
					break;
				default:
					presenter.searchGoods(key, orderDir, orderField, pageIndex);
					break;
			}
			isRefresh = true;
		} else {
			refreshAgain = true;
		}
	}

	//加载更多
	@Override
	public void onLoadMoreRequested() {
		// Uses the pageIndex advanced by the last success and the same direction rule as
		// refresh().
		presenter.searchGoods(key, mCurrentPoint >= 0 && mCurrentPoint <= 2 ? "DESC" : orderDir, orderField, pageIndex);
	}

	@OnClick({R.id.iv_back, R.id.tv_search_key})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back: //返回
			case R.id.tv_search_key:
				// Both the back arrow and the keyword text close this fragment.
				pop();
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_switcher:
				popFilter();
				break;
		}
	}

	private void popFilter() {
		View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.pop_class_price_filter, null);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; focusable so the EditTexts can
		// take input.
		final PopupWindow popupWindow = new PopupWindow(contentView, -1, -2, true);
		popupWindow.setOutsideTouchable(true);
		// A transparent background lets touches outside the popup dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Each way of closing, including an outside touch, hides the dim mask shown at the
				// end of popFilter.
				viewBlack.setVisibility(View.GONE);
			}
		});
		TextView tvSure = contentView.findViewById(R.id.tv_sure);
		TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
		final EditText etMin = contentView.findViewById(R.id.tv_min_price);
		final EditText etMax = contentView.findViewById(R.id.tv_max_price);
		// The inputs start from the bounds last saved on the presenter.
		etMin.setText(presenter.minPrice);
		etMax.setText(presenter.maxPrice);
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Empty input is stored as an empty string; anything else is stored as typed.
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
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// refresh() holds the request back while another page-1 request is pending. Its
				// results replace the list.
				refresh();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only clears the inputs; the popup stays open and nothing is saved until confirm.
				etMin.setText("");
				etMax.setText("");
			}
		});
		popupWindow.showAsDropDown(tvFilter);
		viewBlack.setVisibility(View.VISIBLE);
	}
}
