package shop.much.yanwei.architecture.order.callback;

import shop.much.yanwei.architecture.order.bean.OrderSpuBean;

/**
 * Callbacks for the buttons of one goods line in the after-sale list.
 */
public interface OrderBtnRefundListener {
    //撤销申请
    void onRepealApply(OrderSpuBean orderSpuBean);

    //售后详情
    void onOrderDetailRefund(OrderSpuBean orderSpuBean);
}
