/*
 * Defines the callbacks for actions on an order: return requests, with or without an OrderSpuBean,
 * checking return progress, cancelling, confirming receipt and resuming payment, each handed the
 * OrderItemBean concerned.
 */
package shop.much.yanwei.architecture.order.callback;

import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderSpuBean;

public interface OrderDetailBtnListener {
    //申请退货
    void onApplySale(OrderItemBean orderItemBean);

    //申请退货
    void onApplySale(OrderItemBean orderItemBean, OrderSpuBean orderSpuBeen);

    //查看退货进度
    void onQuerySale(OrderItemBean orderItemBean, OrderSpuBean orderSpuBeen);

    //取消订单
    void onCancelOrder(OrderItemBean orderItemBean);

    //确认收货
    void onAcceptOrder(OrderItemBean orderItemBean);

    //继续支付
    void onPayOrder(OrderItemBean orderItemBean);
}
