/*
 * Shows the orders of one state in pages of PAGE_SIZE, with pull-to-refresh and load-more, and
 * handles each card's buttons. The state, keyword, coin tips and review flag come from the
 * arguments. refresh sets pageIndex to 1 and marks isRefresh; onOrderListSuccess clears the list
 * only for such a refresh, then appends the rows and moves pageIndex forward. A page shorter than
 * PAGE_SIZE ends load-more. Detail, payment and review screens open through the parent fragment,
 * and a successful cancel or accept reloads from page 1.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.PublishCommentFragment;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.callback.OrderBtnListener;
import shop.much.yanwei.architecture.order.presenter.OrderPresenter;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.inflater.OrderGoodsBtnView;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Paged list of the user's orders in one state (0 all, 1 to pay, 2 to send, 3 to receive, 10 to
 * review), optionally filtered by a search keyword. It is always a child page: screens open
 * through the parent's startBrotherFragment. The list reloads from page 1 each time it shows.
 */
public class OrderListFragment extends BaseMainFragment implements OrderPresenter.OrderListListener,
        OrderPresenter.OrderDealListener, OrderBtnListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String KEY_STATUS = "status";
    private static final String KEY_KEYWORD = "keyword";
    private static final String KEY_COIN_TIPS = "coin_tips";
    private static final String KEY_IS_COMMENT = "is_comment";
    private static final int PAGE_SIZE = 10;

    private int status;
    private String keyword;
    private String coinTips;
    private boolean isComment;
    /**
     * Next page to request: refresh resets it to 1, and it moves forward only after a page
     * arrives.
     */
    private int pageIndex = 1;
    /**
     * True from refresh until its answer arrives; it tells that answer to replace the rows instead
     * of being added to them.
     */
    private boolean isRefresh;

    private PtrClassicFrameLayout refreshView;
    /**
     * Passed to the adapter as its rows. After each change here, notifyDataSetChanged redraws the
     * list.
     */
    private final List<OrderItemBean> dataList = new ArrayList<>();
    private BaseQuickAdapter<OrderItemBean, BaseViewHolder> adapter;
    private final OrderPresenter presenter = new OrderPresenter(this, this);

    /** All orders whose title matches the keyword. */
    public static OrderListFragment newInstance(String keyword) {
        // The search list: state 0 (all), with no coin tips, not the review list. The keyword is
        // then added to the same arguments bundle.
        OrderListFragment fragment = newInstance(0, null, false);
        fragment.getArguments().putString(KEY_KEYWORD, keyword);
        return fragment;
    }

    /**
     * @param coinTips  non-empty when reviews earn coins (see OrderGoodsBtnView)
     * @param isComment the list of orders waiting for a review
     */
    public static OrderListFragment newInstance(int status, String coinTips, boolean isComment) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATUS, status);
        bundle.putString(KEY_COIN_TIPS, coinTips);
        bundle.putBoolean(KEY_IS_COMMENT, isComment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getInt(KEY_STATUS);
        keyword = getArguments().getString(KEY_KEYWORD);
        coinTips = getArguments().getString(KEY_COIN_TIPS);
        isComment = getArguments().getBoolean(KEY_IS_COMMENT);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initView() {
        refreshView = getRootView().findViewById(R.id.refresh_view);
        RecyclerView recyclerView = getRootView().findViewById(R.id.recycler);
        adapter = new BaseQuickAdapter<OrderItemBean, BaseViewHolder>(R.layout.item_order_list, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, OrderItemBean item) {
                bindOrder(helper, item);
            }
        };
        // The empty view's text depends on whether this is the review list.
        View empty = LayoutInflater.from(_mActivity).inflate(R.layout.adapter_no_order_data, null);
        ((TextView) empty.findViewById(R.id.tv_empty)).setText(isComment ? "暂无待评价订单" : "暂无订单");
        adapter.setEmptyView(empty);
        // Load-more calls onLoadMoreRequested as the list nears its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((a, view, position) ->
                openDetail(dataList.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh uses the same refresh as showing the page.
        RefreshHelper.initRefresh(_mActivity, refreshView, this::refresh);
    }

    /** The coin tips arrive after the list was made; they change the review button's label. */
    public void setTips(String tips) {
        coinTips = tips;
        // kept in the arguments too, in case the page is created only after this call
        getArguments().putString(KEY_COIN_TIPS, tips);
        // Before initView there is no adapter yet, and the stored tips are used when the cards
        // bind later.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Every show starts again from page 1, so changes made in the detail, payment or review
        // screens appear.
        refresh();
    }

    private void refresh() {
        pageIndex = 1;
        isRefresh = true;
        loadData();
    }

    private void loadData() {
        presenter.getOrderList(status, pageIndex, keyword);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from pageIndex, which the last successful page already moved forward.
        loadData();
    }

    private void bindOrder(BaseViewHolder helper, OrderItemBean item) {
        // Total units on the card, summed over the goods lines: lines of 2 and 1 give 3.
        int count = 0;
        LinearLayout layoutGoods = helper.getView(R.id.layout_goods);
        // Card views are reused, so rows left over from an earlier order are removed first.
        layoutGoods.removeAllViews();
        for (OrderSpuBean spu : item.getSpus()) {
            addGoodsRow(layoutGoods, spu);
            count += spu.getNumber();
        }
        helper.setText(R.id.tv_shop_name, item.getMerchantName())
                .setText(R.id.tv_order_state, OrderDetailFragment.orderStateName(item.getOrderState()))
                .setText(R.id.tv_order_total, "共" + count + "件商品 实付：¥" + item.getActualAmount());
        OrderGoodsBtnView btnView = helper.getView(R.id.btn_view);
        // Cleared, then given this list's state, the coin tips and this fragment as listener
        // before update(item) runs for this card.
        btnView.removeAllViews();
        btnView.setOrderStatus(status);
        btnView.setCoinTips(coinTips);
        btnView.setOrderListListener(this);
        btnView.update(item);
    }

    /**
     * Adds one goods line (picture, title, spec, unit price, count) to an order card and returns
     * it; its refund state and buttons start hidden.
     */
    public static View addGoodsRow(ViewGroup parent, OrderSpuBean spu) {
        // Inflated with attachToRoot false, so the row gets the parent's layout params and is
        // added to it by hand below.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false);
        GlideHelper.load240p(parent.getContext(), spu.getImagePath(), (ImageView) row.findViewById(R.id.iv_goods_pic));
        ((TextView) row.findViewById(R.id.tv_goods_title)).setText(spu.getTitle());
        ((TextView) row.findViewById(R.id.tv_goods_sku)).setText(spu.getName());
        ((TextView) row.findViewById(R.id.tv_goods_price)).setText("¥" + spu.getUnitPrice());
        ((TextView) row.findViewById(R.id.tv_goods_num)).setText("x" + spu.getNumber());
        parent.addView(row);
        return row;
    }

    /**
     * The parent fragment must be a BaseMainFragment; the detail opens beside this page, not
     * inside it.
     */
    private void openDetail(OrderItemBean item) {
        ((BaseMainFragment) getParentFragment()).startBrotherFragment(OrderDetailFragment.newInstance(item.getOrderId()));
    }

    @Override
    public void onOrderListSuccess(List<OrderItemBean> list) {
        // Only an answer to a refresh clears the old rows; answers to load-more are added at the
        // end.
        if (isRefresh) {
            dataList.clear();
            isRefresh = false;
        }
        // Moved forward only on success, so a failed load-more asks for the same page again.
        pageIndex++;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // For example, 10 orders keep load-more on, while 7 or 0 orders mark the end.
        if (list.size() == PAGE_SIZE) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // Stops the pull animation after both refresh and load-more answers.
        refreshView.refreshComplete();
    }

    @Override
    public void onOrderListFailed(String errMsg) {
        refreshView.refreshComplete();
        // A failed refresh keeps the rows already shown; only a failed load-more is marked on the
        // adapter.
        if (!isRefresh) {
            adapter.loadMoreFail();
        }
        isRefresh = false;
        ToastUtil.showBottom(errMsg);
    }

    @Override
    public void onSuccess(String msg) {
        dismissDialogLoading();
        ToastUtil.showBottom(msg);
        // Reloads from page 1 so the cancelled or accepted order shows its new state.
        refresh();
    }

    @Override
    public void onFailed(String errMsg) {
        dismissDialogLoading();
        ToastUtil.showBottom(errMsg);
    }

    // Logistics and after-sale are reached from the order's detail screen, which shows the
    // tracking number and has the after-sale buttons of each goods line.
    @Override
    public void onQueryLogistics(OrderItemBean orderItemBean) {
        openDetail(orderItemBean);
    }

    /** The list reloads when it shows again, without the commented order. */
    @Override
    public void onCommentOrder(OrderItemBean orderItemBean) {
        ((BaseMainFragment) getParentFragment()).startForResult(PublishCommentFragment.newInstance(orderItemBean), 200);
    }

    @Override
    public void onReturnOrder(OrderItemBean orderItemBean) {
        openDetail(orderItemBean);
    }

    @Override
    public void onCancelOrder(OrderItemBean orderItemBean) {
        new ConfirmDialog(_mActivity, () -> {
            showDialogLoading();
            // Uses the card's own order id; the loading dialog is closed by onSuccess or onFailed.
            presenter.cancelOrder(orderItemBean.getOrderId());
        }).setContent("确定要取消订单吗？").show();
    }

    @Override
    public void onAcceptOrder(OrderItemBean orderItemBean) {
        new ConfirmDialog(_mActivity, () -> {
            showDialogLoading();
            presenter.acceptOrder(orderItemBean.getOrderId());
        }).setContent("确认已收到商品？").show();
    }

    /**
     * Opens the payment page through the parent, with the same arguments as the detail page's pay
     * button.
     */
    @Override
    public void onPayOrder(OrderItemBean orderItemBean) {
        ((BaseMainFragment) getParentFragment()).startBrotherFragment(
                PayChannelFragment.newInstance(orderItemBean.getOrderId(), "2", orderItemBean.getActualAmount()));
    }
}
