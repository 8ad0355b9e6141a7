package shop.much.yanwei.architecture.order.callback;

import shop.much.yanwei.architecture.order.bean.OrderItemBean;

/**
 * Callbacks for the action buttons of an order in the order list; the detail screen's buttons use
 * OrderDetailBtnListener.
 */
public interface OrderBtnListener {
    //查看物流
    void onQueryLogistics(OrderItemBean orderItemBean);

    //评价
    void onCommentOrder(OrderItemBean orderItemBean);

    //申请售后
    void onReturnOrder(OrderItemBean orderItemBean);

    //取消订单
    void onCancelOrder(OrderItemBean orderItemBean);

    //确认收货
    void onAcceptOrder(OrderItemBean orderItemBean);

    //继续支付
    void onPayOrder(OrderItemBean orderItemBean);
}
