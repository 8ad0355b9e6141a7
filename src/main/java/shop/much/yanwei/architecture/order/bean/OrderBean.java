package shop.much.yanwei.architecture.order.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Response of IndexInterface.getOrderList and getRefundList: a list of orders.
 */
public class OrderBean extends BaseResponseBean {

    private List<OrderItemBean> data;

    public List<OrderItemBean> getData() {
        return data;
    }
}
