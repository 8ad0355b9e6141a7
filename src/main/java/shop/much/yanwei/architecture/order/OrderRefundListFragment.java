/*
 * Shows a pull-to-refresh list of refund orders that loads page by page, where the request sent
 * depends on the orderStatus argument. Item taps and row buttons lead to the refund detail page or
 * to a repeal request. Every fetch goes through loadData(); refresh() resets paging and prevents
 * overlapping refreshes. The presenter's success or failure callbacks append rows, advance
 * pageIndex and update the adapter's load-more state. The list reloads from the first page
 * whenever the fragment becomes visible or a repeal succeeds.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import shop.much.huachengfei.R;
import shop.much.yanwei.architecture.order.adapter.OrderRefundAdapter;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.callback.OrderBtnRefundListener;
import shop.much.yanwei.architecture.order.presenter.OrderPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.helper.RefreshHelper;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.toast.ToastUtil;

public class OrderRefundListFragment extends BaseMainFragment
        implements OrderPresenter.OrderListListener, OrderBtnRefundListener,
        BaseQuickAdapter.RequestLoadMoreListener, OrderPresenter.OrderDealListener, OrderPresenter.OnRefundListLisntener {

    /**
     * Argument keys read in onCreate; KEY_ORDER_ID is written only by the two-argument factory.
     */
    public static final String KEY_ORDER_STATUS = "order_status";
    public static final String KEY_ORDER_ID = "order_id";

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    PtrClassicFrameLayout refreshView;

    private OrderRefundAdapter adapter;

    /**
     * Passed to the adapter when it is created; the callbacks change this list and then call
     * notifyDataSetChanged.
     */
    private List<OrderItemBean> dataList = new ArrayList<>();

    private int orderStatus;
    /**
     * Next page to request, starting at 1; refresh() resets it and each successful load advances
     * it.
     */
    private int pageIndex = 1;
    /**
     * Stays true from refresh() until onOrderListSuccess or onOrderListFailed. On success the old
     * rows are cleared before new ones are added.
     */
    private boolean isRefresh;//是否正在刷新

    /**
     * Created with this fragment as all three listeners, so list results, repeal results and
     * per-order refund lists all come back to this class.
     */
    private OrderPresenter presenter = new OrderPresenter(this, this, this);
    /**
     * Non-empty only when the fragment was built with an order id; it turns off paging in initView
     * and decides the parent type in startFragmentForRefund.
     */
    private String orderId;

    public static OrderRefundListFragment newInstance(int orderStatus) {
        OrderRefundListFragment fragment = new OrderRefundListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ORDER_STATUS, orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static OrderRefundListFragment newInstance(int orderStatus, String orderId) {
        OrderRefundListFragment fragment = new OrderRefundListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ORDER_STATUS, orderStatus);
        bundle.putString(KEY_ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return shop.much.yanwei.R.layout.fragment_order_refund_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderStatus = getArguments().getInt(KEY_ORDER_STATUS);
            orderId = getArguments().getString(KEY_ORDER_ID);
        }
    }

    /**
     * A refresh requested while another is in flight only resets pageIndex and sends nothing,
     * leaving the pending response to replace the rows.
     */
    private void refresh() {
        pageIndex = 1;
        if (!isRefresh) {
            loadData();
            isRefresh = true;
        }
    }

    private void loadData() {
        if (presenter == null) {
            return;
        }
        // 7: 处理中，8: 申请记录，-1: 指定订单的售后列表
        switch (orderStatus) {
            case 7:
                presenter.getOrderRefund(0, pageIndex);
                break;
            case 8:
                presenter.getOrderRefund(1, pageIndex);
                break;
            case -1:
                presenter.getRefundListOrder(orderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        showLoading();
        initRefresh();
        initAdapter();

        // A single order's list arrives in one request, so pull-to-refresh and load-more are
        // switched off.
        if (!TextUtils.isEmpty(orderId)) {
            refreshView.setEnabled(false);
            adapter.setEnableLoadMore(false);
        }
    }

    private void initRefresh() {
        RefreshHelper.initRefresh(_mActivity, refreshView, this::refresh);
    }


    private void initAdapter() {

        // Inflated without a parent and shown by the adapter while dataList is empty.
        View view = LayoutInflater.from(_mActivity).inflate(shop.much.yanwei.R.layout.adapter_no_order_data, null);

        adapter = new OrderRefundAdapter(dataList, this);
        adapter.setEmptyView(view);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOrderStatus(orderStatus);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            // The position and null checks skip taps on positions past the data rows.
            if (position < adapter.getData().size()) {
                OrderItemBean bean = (OrderItemBean) adapter.getData().get(position);
                if (bean != null) {
                    if (bean.getSpus().size() > 0) {
                        // The detail page is keyed by the refund id of the order's first item;
                        // orders with no items are ignored, and group-buying orders open nothing.
                        String id = bean.getSpus().get(0).getRefundId();

                        if(bean.isGroupBuying()){
                            //拼团订单不进入售后详情
                        }else{
                            startFragmentForRefund(OrderRefundDetailFragment.newInstance(id));
                        }


                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    @Override
    public void onOrderListSuccess(List<OrderItemBean> list) {
        if (isRefresh) {
            dataList.clear();
            isRefresh = !isRefresh;
        }
        // pageIndex advances after every success, so the next loadData() asks for the following
        // page.
        pageIndex++;
        dataList.addAll(list);

        adapter.notifyDataSetChanged();

        // A full page of exactly 10 rows may be followed by more: 10 rows keeps load-more active,
        // while 7 rows marks the end so no further page is requested.
        if (list.size() == 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        refreshView.refreshComplete();
        showContent();
    }

    @Override
    public void onOrderListFailed(String msg) {
        refreshView.refreshComplete();
        // A failure outside a refresh came from load-more, so the adapter shows its retry state; a
        // failed refresh only clears the flag so the next refresh() can send again.
        if (!isRefresh) {
            adapter.loadMoreFail();
        } else {
            isRefresh = false;
        }
        showContent();
    }

    @Override
    public void onSuccess(String tag) {
        dismissDialogLoading();
        ToastUtil.showBottom(tag);
        refresh();
    }

    @Override
    public void onFailed(String tag) {
        dismissDialogLoading();
        ToastUtil.showBottom(tag);
    }

    @Override
    public void onRepealApply(OrderSpuBean bean) {
        // The repeal request is sent only after the user confirms the dialog; its result arrives
        // in onSuccess or onFailed, which dismiss the loading dialog.
        DialogUtil.showRepealOrderDialog(_mActivity, dialog -> {
            dialog.dismiss();
            showDialogLoading();
            presenter.repealApply(bean.getRefundId());
        });
    }

    @Override
    public void onOrderDetailRefund(OrderSpuBean bean) {
        startFragmentForRefund(OrderRefundDetailFragment.newInstance(bean.getRefundId()));
    }

    /**
     * The parent cast depends on orderId: with an id the host must be OrderSaleListFragment,
     * otherwise OrderSaleMainFragment, and any other parent makes the cast throw.
     */
    private void startFragmentForRefund(BaseMainFragment fragment) {
        if (!TextUtils.isEmpty(orderId)) {
            OrderSaleListFragment parentFragment = (OrderSaleListFragment) getParentFragment();
            parentFragment.startBrotherFragment(fragment);
        } else {
            OrderSaleMainFragment parentFragment = (OrderSaleMainFragment) getParentFragment();
            parentFragment.startBrotherFragment(fragment);
        }
    }

    @Override
    public void onRefundList(List<OrderItemBean> data) {
        onOrderListSuccess(data);
    }

    @Override
    public void onRefundListFailed(String msg) {
        onOrderListFailed(msg);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        refresh();

    }


}
