/*
 * Builds a row of order action buttons inside this LinearLayout and wires their taps to one of
 * three listener interfaces. Each update method inflates new TextView buttons from layout
 * resources through the private helpers, adds them as children and binds click lambdas. The update
 * method serves order-list items through OrderBtnListener, the updateOrderDetail overloads serve
 * the detail screen through OrderDetailBtnListener, and updateOrderRefund serves refund rows
 * through OrderBtnRefundListener. The orderStatus, coinTips and listener fields are shared state
 * read at build time, so they must be set before the matching update call.
 */
package shop.much.yanwei.inflater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;
import shop.much.yanwei.architecture.order.callback.OrderBtnListener;
import shop.much.yanwei.architecture.order.callback.OrderBtnRefundListener;
import shop.much.yanwei.architecture.order.callback.OrderDetailBtnListener;

public class OrderGoodsBtnView extends LinearLayout {
    private Context context;
    private OrderBtnListener orderListListener;
    private OrderDetailBtnListener orderDetailBtnListener;
    private OrderBtnRefundListener orderBtnRefundListener;
    /**
     * Starts at -1. Only the values 10 and 0 are tested, in update and orderListAfterSales. Under
     * 10, the logistics and after-sales buttons are removed right after being added.
     */
    private int orderStatus = -1;
    /**
     * Only whether this is empty matters: a non-empty value switches the comment button to its
     * alternate label.
     */
    private String coinTips;

    public OrderGoodsBtnView(Context context) {
        super(context);
        initView(context);
    }

    public OrderGoodsBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderGoodsBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCoinTips(String coinTips) {
        this.coinTips = coinTips;
    }

    /**
     * Called from every constructor but does nothing, so the view has no children until an update
     * method runs.
     */
    public void initView(Context context) {
    }

    /**
     * Returns without touching children when the item or its state is null. States not listed in
     * the switch also leave the current children as they are.
     */
    public void update(OrderItemBean orderItemBean) {
        if(orderItemBean==null||orderItemBean.getOrderState()==null)
            return;
        switch (orderItemBean.getOrderState()) {
            // Example: with orderStatus 0, getIsComment() 1 and drawback enabled, the row is
            // logistics, comment and after-sales. With orderStatus 10 and the same item, the
            // logistics and after-sales buttons are removed and only comment remains.
            case Success:
                /*查看物流，评论，申请售后*/
                final TextView tvLook=blackTextView("查看物流");
                if(tvLook!=null){
                    this.addView(tvLook);
                    if(orderListListener!=null)
                        tvLook.setOnClickListener(v -> orderListListener.onQueryLogistics(orderItemBean));
                }

                if((orderStatus==10||orderStatus==0)&& orderItemBean.getIsComment()==1) {
                    TextView tvComment;
                    if (!TextUtils.isEmpty(coinTips)) {
                        tvComment = redTextView("评价得惠点");
                    } else {
                        tvComment = redTextView("评价");
                    }

                    if (tvComment != null) {
                        this.addView(tvComment);
                        if (orderListListener != null)
                            tvComment.setOnClickListener(v -> orderListListener.onCommentOrder(orderItemBean));
                    }

                    // The logistics removal sits inside the comment block, so orderStatus 10 with
                    // getIsComment() other than 1 still keeps the logistics button.
                    if (orderStatus == 10) {
                        if (tvLook != null) {
                            this.removeView(tvLook);
                        }
                    }
                }

                orderListAfterSales(orderItemBean.isDrawbackEnable(),orderItemBean);
                break;
            case ReceivePending:
                removeAllViews();

                /*查看物流、确认收货*/
                final TextView tvTrans=blackTextView("查看物流");
                final TextView tvSureReceive=redTextView("确认收货");
                // Both buttons are added only if both inflated, so the row never shows one without
                // the other.
                if(tvSureReceive!=null&&tvTrans!=null) {
                    this.addView(tvTrans);
                    this.addView(tvSureReceive);
                    if(orderListListener!=null){
                        tvTrans.setOnClickListener(v -> orderListListener.onQueryLogistics(orderItemBean));
                        tvSureReceive.setOnClickListener(v -> orderListListener.onAcceptOrder(orderItemBean));
                    }
                }

                // Under orderStatus 10 only the confirm-receipt button survives here, because
                // orderListAfterSales also drops its button for 10.
                if(orderStatus==10){
                    if(tvTrans!=null) {
                        this.removeView(tvTrans);
                    }
                }

                orderListAfterSales(orderItemBean.isDrawbackEnable(),orderItemBean);
                break;
            // Processing and PayPending fall through to the same cancel and pay pair.
            case Processing:
            case PayPending:
                removeAllViews();
                /*取消订单、立即支付*/
                final TextView tvCancel=blackTextView("取消订单");
                final TextView tvPay=redTextView("立即支付");
                if(tvCancel!=null&&tvPay!=null) {
                    this.addView(tvCancel);
                    this.addView(tvPay);
                    if(orderListListener!=null){
                        tvCancel.setOnClickListener(v -> orderListListener.onCancelOrder(orderItemBean));
                        tvPay.setOnClickListener(v -> orderListListener.onPayOrder(orderItemBean));
                    }
                }
                break;
            // The row ends up empty when drawback is disabled or orderStatus is 10.
            case DeliveryPending:
                removeAllViews();

                /*申请售后*/
                orderListAfterSales(orderItemBean.isDrawbackEnable(),orderItemBean);
                break;
        }
    }

    /**
     * The button is inflated enabled, since this branch runs only when the flag is true. Under
     * orderStatus 10 it is added and then removed, so the net effect is none.
     */
    private void orderListAfterSales(boolean isDrawbackEnable,OrderItemBean orderItemBean){
        if(isDrawbackEnable){
            final TextView tvSale=blackEnableTextView("申请售后",isDrawbackEnable);
            if(orderListListener!=null)
                tvSale.setOnClickListener(v -> orderListListener.onReturnOrder(orderItemBean));
            this.addView(tvSale);

            if(orderStatus==10){
                if(tvSale!=null){
                    this.removeView(tvSale);
                }
            }
        }
    }

    /**
     * Per-SPU after-sales buttons on the detail screen. In the three listed states spu is
     * dereferenced, so it must be non-null there.
     */
    public void updateOrderDetail(OrderItemBean item,OrderSpuBean spu) {
        if (item==null||item.getOrderState() == null)
            return;
        switch (item.getOrderState()) {
            case ReceivePending:
            case DeliveryPending:
            case Success:
                removeAllViews();

                final TextView tvSale = blackEnableTextView("查看售后", true);
                final TextView tvApplySale = blackEnableTextView("申请售后", true);

                // The click listeners are bound only when the detail listener exists at this
                // moment. Visibility is still decided below either way.
                if(tvSale!=null&&tvApplySale!=null) {
                    if (orderDetailBtnListener != null) {
                        tvSale.setOnClickListener(v -> orderDetailBtnListener.onQuerySale(item, spu));
                        tvApplySale.setOnClickListener(v -> orderDetailBtnListener.onApplySale(item, spu));
                    }


                    this.addView(tvSale);
                    this.addView(tvApplySale);

                    // Drawback enabled: apply is shown enabled, and view is shown only if the
                    // after-sales flag is set. Drawback disabled: with the after-sales flag off
                    // both are hidden; with it on, apply is shown disabled beside view.
                    if (spu.isDrawbackEnable()) {
                        tvApplySale.setVisibility(View.VISIBLE);
                        tvApplySale.setEnabled(true);
                        if (!spu.isAfterSalesdrawbackEnable()) {
                            tvSale.setVisibility(View.GONE);
                        } else {
                            tvSale.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!spu.isAfterSalesdrawbackEnable()) {
                            tvSale.setVisibility(View.GONE);
                            tvApplySale.setVisibility(View.GONE);
                        } else {
                            tvApplySale.setVisibility(View.VISIBLE);
                            tvApplySale.setEnabled(false);
                            tvSale.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // These states clear the row. States not listed keep whatever children were already
            // there.
            case PayPending:
            case Processing:
                removeAllViews();
                break;
        }
    }

    /**
     * Order-level detail footer. Confirm receipt appears only for ReceivePending, cancel and pay
     * only for PayPending and Processing, and every other state clears the row.
     */
    public void updateOrderDetail(OrderItemBean item) {
        if (item==null||item.getOrderState() == null) return;

        switch (item.getOrderState()) {
            case ReceivePending:
                removeAllViews();
                final TextView tvConfirm = redSolidTextView("确认收货");
                if (tvConfirm != null) {
                    this.addView(tvConfirm);
                    if (orderDetailBtnListener != null)
                        tvConfirm.setOnClickListener(v -> orderDetailBtnListener.onAcceptOrder(item));
                }
                break;
            case PayPending:
            case Processing:
                removeAllViews();

                final TextView tvCancel = blackTextView("取消订单");
                final TextView tvPay = redSolidTextView("立刻支付");
                if(tvCancel!=null&&tvPay!=null) {
                    this.addView(tvCancel);
                    this.addView(tvPay);
                    if (orderDetailBtnListener != null) {
                        tvCancel.setOnClickListener(v -> orderDetailBtnListener.onCancelOrder(item));
                        tvPay.setOnClickListener(v -> orderDetailBtnListener.onPayOrder(item));
                    }
                }

                break;
            default:
                removeAllViews();
                break;
        }
    }

    /**
     * Refund row rules: status 7 shows revoke and detail, 8 shows detail only, and -1 depends on
     * getRefundState(). Any other status leaves the row empty. orderSpuBean must be non-null,
     * since it is read at the end regardless of status.
     */
    public void updateOrderRefund(OrderSpuBean orderSpuBean, int status) {
        removeAllViews();
        final TextView tvCancel = blackTextView("撤销申请");
        final TextView tvDetail = blackTextView("售后详情");

        if(tvDetail!=null&&tvCancel!=null) {
            if (orderBtnRefundListener != null) {
                tvCancel.setOnClickListener(v -> orderBtnRefundListener.onRepealApply(orderSpuBean));
                tvDetail.setOnClickListener(v -> orderBtnRefundListener.onOrderDetailRefund(orderSpuBean));
            }

            if (status == 7) {
                addView(tvCancel);
                addView(tvDetail);
            } else if (status == 8) {
                addView(tvDetail);
            } else if (status == -1) {
                // finished or denied refunds can no longer be revoked
                if (TextUtils.equals(orderSpuBean.getRefundState(), "RefundSuccess") || TextUtils.equals(orderSpuBean.getRefundState(), "RefundClose")
                        || TextUtils.equals(orderSpuBean.getRefundState(), "MerchantDeniedMoney") || TextUtils.equals(orderSpuBean.getRefundState(), "MerchantDeniedGoods")
                        || TextUtils.equals(orderSpuBean.getRefundState(), "MerchantNotReceive")) {
                    addView(tvDetail);
                } else {
                    addView(tvCancel);
                    addView(tvDetail);
                }
            }
        }

        // Runs after the status logic, so group-buying items end with no buttons whatever the
        // status.
        if (orderSpuBean.isGroupBuying()) {
            if(tvDetail!=null)
                removeView(tvDetail);
            if(tvCancel!=null)
                removeView(tvCancel);
        }
    }

    /**
     * Each call inflates a fresh view with attachToRoot false. This applies this parent's layout
     * params but leaves adding the view to the caller.
     */
    private TextView blackTextView(String msg) {
        TextView tvBtn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_order_black, this, false);
        if (tvBtn != null) {
            tvBtn.setText(msg);
        }
        return tvBtn;
    }

    private TextView redTextView(String msg) {
        TextView tvBtn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_order_red, this, false);
        if (tvBtn != null) {
            tvBtn.setText(msg);
        }
        return tvBtn;
    }

    /**
     * Unlike the single-argument overload, this one overrides the enabled state from the layout
     * with the given flag.
     */
    private TextView blackEnableTextView(String msg,boolean isDrawbackEnable) {
        TextView tvBtn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_order_black_enable, this, false);
        if (tvBtn != null) {
            tvBtn.setEnabled(isDrawbackEnable);
            tvBtn.setText(msg);
        }
        return tvBtn;
    }

    /**
     * Keeps whatever enabled state the layout defines.
     */
    private TextView blackEnableTextView(String msg) {
        TextView tvBtn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_order_black_enable, this, false);
        if (tvBtn != null) {
            tvBtn.setText(msg);
        }
        return tvBtn;
    }

    private TextView redSolidTextView(String msg) {
        TextView tvBtn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_order_detail_red, this, false);
        if (tvBtn != null) {
            tvBtn.setText(msg);
        }
        return tvBtn;
    }

    /**
     * A listener missing at build time leaves the buttons without click handlers until the row is
     * rebuilt. A listener replaced later is still used, because the lambdas read the field on each
     * tap.
     */
    public void setOrderListListener(OrderBtnListener orderListListener) {
        this.orderListListener = orderListListener;
    }

    public void setOrderDetailBtnListener(OrderDetailBtnListener orderDetailBtnListener) {
        this.orderDetailBtnListener = orderDetailBtnListener;
    }

    public void setOrderBtnRefundListener(OrderBtnRefundListener orderBtnRefundListener) {
        this.orderBtnRefundListener = orderBtnRefundListener;
    }

}
