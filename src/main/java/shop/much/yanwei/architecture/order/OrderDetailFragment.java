/*
 * Shows one order fetched by OrderPresenter and sends the order's buttons to their actions.
 * onCreate reads the order id from the arguments. Each time the page becomes visible, and on
 * reLoading, getOrderDetail runs, and onOrderDetailSuccess rebuilds every field and goods row. It
 * reuses OrderListFragment.addGoodsRow and turns on each row's button view. Cancel and accept pass
 * through a confirmation dialog and a loading dialog: onSuccess fetches the order again, while
 * onFailed only shows the message. After-sale requests are built as a RefoundsNeedBean from the
 * order and one goods line.
 */
package shop.much.yanwei.architecture.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.bean.RefoundsNeedBean;
import shop.much.yanwei.architecture.order.callback.OrderDetailBtnListener;
import shop.much.yanwei.architecture.order.presenter.OrderPresenter;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.inflater.OrderGoodsBtnView;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * One order: state, receiver, goods (each line with its after-sale buttons), amounts, order
 * number and tracking number, a customer-service entry that opens the chat about this order, and
 * the order's buttons at the bottom. Reloads each time it shows,
 * so a payment or an after-sale request made meanwhile is seen.
 */
public class OrderDetailFragment extends BaseMainFragment implements OrderPresenter.OrderDetailListener,
        OrderPresenter.OrderDealListener, OrderDetailBtnListener {

    private static final String KEY_ORDER_ID = "order_id";

    private String orderId;
    /**
     * The presenter reports to this fragment both as the detail listener and as the listener for
     * cancel and accept.
     */
    private final OrderPresenter presenter = new OrderPresenter(this, this);

    /**
     * The id is stored in the arguments and read back in onCreate.
     */
    public static OrderDetailFragment newInstance(String orderId) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The state as the buyer reads it; null gives an empty text. */
    public static String orderStateName(OrderItemBean.OrderState state) {
        if (state == null) {
            return "";
        }
        // A state not listed here, such as one added later to OrderState, reads as completed.
        switch (state) {
            case PayPending:
                return "待付款";
            case Processing:
                return "处理中";
            case DeliveryPending:
                return "待发货";
            case ReceivePending:
                return "待收货";
            case Closed:
                return "已关闭";
            default:
                return "已完成";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getString(KEY_ORDER_ID);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void initView() {
        setTitle("订单详情");
        // The loading view stays until the first answer arrives, because onSupportVisible makes
        // the first request.
        showLoading();
        getRootView().findViewById(R.id.tv_customer_service).setOnClickListener(
                v -> CustomerUtil.getInstance().openChatOrder(_mActivity, orderId));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void reLoading() {
        showLoading();
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void onOrderDetailSuccess(OrderItemBean item) {
        View root = getRootView();
        setText(R.id.tv_order_state, orderStateName(item.getOrderState()));
        setText(R.id.tv_receiver, item.getName() + "  " + item.getPhone());
        setText(R.id.tv_address, item.getAddress());
        setText(R.id.tv_shop_name, item.getMerchantName());
        setText(R.id.tv_goods_amount, "¥" + item.getAmount());
        setText(R.id.tv_ship_fee, "¥" + item.getShippingFee());
        setText(R.id.tv_actual_amount, "¥" + item.getActualAmount());
        setText(R.id.tv_order_id, "订单编号：" + item.getOrderId());
        setText(R.id.tv_create_time, "下单时间：" + item.getCreateTime());
        // The tracking row shows only when a tracking id exists. Its text is set either way, so an
        // empty id leaves the row hidden but filled.
        boolean shipped = !TextUtils.isEmpty(item.getTrackId());
        root.findViewById(R.id.tv_track).setVisibility(shipped ? View.VISIBLE : View.GONE);
        setText(R.id.tv_track, "物流：" + item.getCompany() + " " + item.getTrackId());

        LinearLayout layoutGoods = root.findViewById(R.id.layout_goods);
        // Cleared first because the detail is rebuilt on every reload. Without this, goods rows
        // would pile up on each visit.
        layoutGoods.removeAllViews();
        for (OrderSpuBean spu : item.getSpus()) {
            // Each row's button view is turned on only here. Rows built by the order list do not
            // get this, so only the detail page offers per-line after-sale buttons.
            OrderGoodsBtnView spuBtnView = OrderListFragment.addGoodsRow(layoutGoods, spu).findViewById(R.id.spu_btn_view);
            spuBtnView.setVisibility(View.VISIBLE);
            spuBtnView.setOrderDetailBtnListener(this);
            spuBtnView.updateOrderDetail(item, spu);
        }
        // The bottom button view acts on the whole order, not on a single goods line.
        OrderGoodsBtnView btnView = root.findViewById(R.id.btn_view);
        btnView.setOrderDetailBtnListener(this);
        btnView.updateOrderDetail(item);
        showContent();
    }

    private void setText(int id, String text) {
        ((TextView) getRootView().findViewById(id)).setText(text);
    }

    @Override
    public void onOrderDetailFailed(String errMsg) {
        ToastUtil.showBottom(errMsg);
        showError();
    }

    @Override
    public void onSuccess(String msg) {
        dismissDialogLoading();
        ToastUtil.showBottom(msg);
        // After a cancel or accept succeeds, the order is fetched again so its state text and
        // buttons change.
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void onFailed(String errMsg) {
        dismissDialogLoading();
        ToastUtil.showBottom(errMsg);
    }

    /** Applies for the first goods line. */
    @Override
    public void onApplySale(OrderItemBean orderItemBean) {
        // get(0) needs the order to have at least one goods line.
        onApplySale(orderItemBean, orderItemBean.getSpus().get(0));
    }

    @Override
    public void onApplySale(OrderItemBean item, OrderSpuBean spu) {
        RefoundsNeedBean bean = new RefoundsNeedBean();
        bean.orderId = item.getOrderId();
        bean.spuSid = spu.getSpuSid();
        bean.skuSid = spu.getSkuSid();
        bean.image = spu.getImagePath();
        bean.title = spu.getTitle();
        bean.sku = spu.getName();
        bean.num = spu.getNumber();
        bean.enableRefundNumber = spu.getEnableRefundNumber();
        // group-buy orders refund the price paid, others the selling price
        bean.price = item.isGroupBuying() ? spu.getUnitPrice() : spu.getSellingPrice();
        bean.overseas = spu.isOverseas();
        // before delivery only the money can be refunded
        bean.isOnlyTuiKuan = item.getOrderState() == OrderItemBean.OrderState.DeliveryPending;
        start(OrderApplySaleFragment.newInstance(bean));
    }

    @Override
    public void onQuerySale(OrderItemBean orderItemBean, OrderSpuBean orderSpuBeen) {
        // Opens the after-sale list of the whole order; the goods line passed in is not used.
        start(OrderSaleListFragment.newInstance(orderItemBean.getOrderId()));
    }

    @Override
    public void onCancelOrder(OrderItemBean orderItemBean) {
        // The request starts only after the user confirms. The loading dialog shown here is closed
        // by onSuccess or onFailed.
        new ConfirmDialog(_mActivity, () -> {
            showDialogLoading();
            presenter.cancelOrder(orderId);
        }).setContent("确定要取消订单吗？").show();
    }

    @Override
    public void onAcceptOrder(OrderItemBean orderItemBean) {
        new ConfirmDialog(_mActivity, () -> {
            showDialogLoading();
            presenter.acceptOrder(orderId);
        }).setContent("确认已收到商品？").show();
    }

    @Override
    public void onPayOrder(OrderItemBean orderItemBean) {
        // Passes the same arguments as the order list's pay button: the order id, "2" and the
        // actual amount.
        start(PayChannelFragment.newInstance(orderId, "2", orderItemBean.getActualAmount()));
    }
}
