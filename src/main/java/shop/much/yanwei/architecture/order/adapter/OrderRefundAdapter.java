/*
 * Renders each order of the after-sale list into the shared order card layout. The card's total
 * and its order-level button are hidden, and one row is added per goods line. Each row is built by
 * OrderListFragment.addGoodsRow, then shows the line's refund state name and a button view wired
 * to the shared listener. The list status from setOrderStatus is read on every bind, so changing
 * it only affects cards bound afterwards unless the list is refreshed.
 */
package shop.much.yanwei.architecture.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.OrderListFragment;
import shop.much.yanwei.architecture.order.OrderRefundDetailFragment;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.callback.OrderBtnRefundListener;
import shop.much.yanwei.inflater.OrderGoodsBtnView;

/**
 * After-sale list: one card per order, each goods line with its refund state and its own buttons,
 * which OrderGoodsBtnView picks from the list status (7, 8 or -1).
 */
public class OrderRefundAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {

    private final OrderBtnRefundListener listener;
    /**
     * Stays 0 until setOrderStatus is called, and is passed to every row's button view at bind
     * time.
     */
    private int orderStatus;

    public OrderRefundAdapter(List<OrderItemBean> data, OrderBtnRefundListener listener) {
        super(R.layout.item_order_list, data);
        this.listener = listener;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemBean item) {
        // setGone with false hides both views, since actions here belong to each goods line rather
        // than to the whole order.
        helper.setText(R.id.tv_shop_name, item.getMerchantName())
                .setGone(R.id.tv_order_total, false)
                .setGone(R.id.btn_view, false);
        LinearLayout layoutGoods = helper.getView(R.id.layout_goods);
        // A recycled card still holds the rows of the order it showed before, so they must be
        // removed before new rows are added or lines would pile up.
        layoutGoods.removeAllViews();
        for (OrderSpuBean spu : item.getSpus()) {
            View row = OrderListFragment.addGoodsRow(layoutGoods, spu);
            TextView state = row.findViewById(R.id.tv_refund_state);
            state.setVisibility(View.VISIBLE);
            state.setText(OrderRefundDetailFragment.refundStateName(spu.getRefundState()));
            OrderGoodsBtnView btnView = row.findViewById(R.id.spu_btn_view);
            btnView.setVisibility(View.VISIBLE);
            btnView.setOrderBtnRefundListener(listener);
            // The listener is attached first, then updateOrderRefund picks this line's buttons
            // from the line's data and the list status.
            btnView.updateOrderRefund(spu, orderStatus);
        }
    }
}
