/*
 * Fetches order lists, return lists and order details, and runs the order actions of confirming
 * receipt, cancelling and revoking a return request. Each request comes from the HttpUtil index
 * service, is composed with RxUtils.rxSchedulerHelper and is subscribed to with an anonymous
 * Subscriber. Every result goes to one of four listener fields, and which of them are set depends
 * on the constructor used. A response counts as success only when its code is 200; otherwise the
 * server message, or a fixed text for cancellation, goes to the failure callback. Every
 * onCompleted is empty, so all handling happens in onNext and onError.
 */
package shop.much.yanwei.architecture.order.presenter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.order.bean.OrderBean;
import shop.much.yanwei.architecture.order.bean.OrderIdBean;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class OrderPresenter {
    /**
     * Set only by the first and third constructors; getOrderList and getOrderRefund check it for
     * null and drop their results when it is absent.
     */
    private OrderListListener orderListListener;
    /**
     * Set only by the second constructor, so getOrderDetail delivers nothing on a presenter built
     * for a list.
     */
    private OrderDetailListener orderDetailListener;
    /**
     * Every constructor sets this, and acceptOrder, cancelOrder and repealApply call it without a
     * null check, so it must be non-null before any of those are used.
     */
    private OrderDealListener orderDealListener;
    /**
     * Only the three-argument constructor sets this, and getRefundListOrder calls it directly, so
     * that method needs a presenter built that way.
     */
    private OnRefundListLisntener onRefundListLisntener;

    public OrderPresenter(OrderListListener orderListListener, OrderDealListener orderDealListener) {
        this.orderListListener = orderListListener;
        this.orderDealListener = orderDealListener;
    }

    /**
     * The two-argument constructors differ only in the first listener's type, so overload
     * resolution picks list or detail mode from that argument; a bare null literal there would not
     * compile as ambiguous.
     */
    public OrderPresenter(OrderDetailListener orderDetailListener, OrderDealListener orderDealListener) {
        this.orderDetailListener = orderDetailListener;
        this.orderDealListener = orderDealListener;
    }

    public OrderPresenter(OrderListListener orderListListener,
                          OrderDealListener orderDealListener, OnRefundListLisntener onRefundListLisntener) {
        this.orderListListener = orderListListener;
        this.orderDealListener = orderDealListener;
        this.onRefundListLisntener = onRefundListLisntener;
    }


    /**
     * 订单列表
     */
    public void getOrderList(int type, int pageIndex, String title) {
        // With pageIndex 1 and a null title the query map is {pageIndex=1, pageSize="10"}; title
        // is added only when non-empty, and pageSize always goes as the string "10" while
        // pageIndex stays an int.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", "10");
        if (!TextUtils.isEmpty(title)) map.put("title", title);
        HttpUtil.getInstance().getIndexService().getOrderList(type, map).compose(RxUtils.<OrderBean>rxSchedulerHelper())
                .subscribe(new Subscriber<OrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast sits inside the null check, so with no list listener a failure
                        // is neither reported nor shown.
                        if (orderListListener != null) {
                            orderListListener.onOrderListFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(OrderBean bean) {
                        if (orderListListener != null) {
                            // Only code 200 passes the data list on; any other code sends the
                            // server's message to the failure callback instead.
                            if (bean.getCode() == 200)
                                orderListListener.onOrderListSuccess(bean.getData());
                            else
                                orderListListener.onOrderListFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Pages through returns filtered by status the same way getOrderList pages orders, but with no
     * title filter, and reports to the same orderListListener callbacks, so one list handler
     * serves both.
     */
    public void getOrderRefund(int status, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", "10");
        HttpUtil.getInstance().getIndexService().getRefundList(status, map).compose(RxUtils.<OrderBean>rxSchedulerHelper())
                .subscribe(new Subscriber<OrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (orderListListener != null) {
                            orderListListener.onOrderListFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(OrderBean bean) {
                        if (orderListListener != null) {
                            if (bean.getCode() == 200)
                                orderListListener.onOrderListSuccess(bean.getData());
                            else
                                orderListListener.onOrderListFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 订单详情
     */
    public void getOrderDetail(String orderId) {
        // The reply is a ResponseBean whose data on code 200 is a single OrderItemBean, passed
        // straight to the detail listener.
        HttpUtil.getInstance().getIndexService().getOrderDetail(orderId).compose(RxUtils.<ResponseBean<OrderItemBean>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<OrderItemBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (orderDetailListener != null) {
                            orderDetailListener.onOrderDetailFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<OrderItemBean> bean) {
                        if (orderDetailListener != null) {
                            if (bean.getCode() == 200)
                                orderDetailListener.onOrderDetailSuccess(bean.getData());
                            else
                                orderDetailListener.onOrderDetailFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 确认收货
     */
    public void acceptOrder(String orderId) {
        // Unlike cancelOrder and repealApply, which pass the id directly, this call sends it as a
        // request body built from an OrderIdBean.
        HttpUtil.getInstance().getIndexService().sureReceive(HttpUtil.createBody(new OrderIdBean(orderId)))
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error reports a fixed message, while a non-200 reply in
                        // onNext reports the server's own message.
                        orderDealListener.onFailed("确认收货失败");
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (bean.getCode() == 200)
                            orderDealListener.onSuccess(bean.getMessage());
                        else
                            orderDealListener.onFailed(bean.getMessage());
                    }
                });
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId) {
        HttpUtil.getInstance().getIndexService().cancleOrder(orderId)
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        orderDealListener.onFailed("取消订单失败");
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        // Both outcomes use fixed texts, so the server's message is never shown
                        // for cancellation.
                        if (bean.getCode() == 200)
                            orderDealListener.onSuccess("取消成功");
                        else
                            orderDealListener.onFailed("取消失败");
                    }
                });
    }

    /**
     * 撤销退货申请
     */
    public void repealApply(String orderId) {
        HttpUtil.getInstance().getIndexService().revokeRefund(orderId)
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes an empty message and shows the exception text as a toast instead,
                        // like the list and detail error paths.
                        orderDealListener.onFailed("");
                        ToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (bean.getCode() == 200)
                            orderDealListener.onSuccess("申请已撤销");
                        else
                            orderDealListener.onFailed(bean.getMessage());
                    }
                });
    }

    /**
     * Fetches the return records of one order by its id, unlike the paged, status-filtered
     * getRefundList call in getOrderRefund, and hands the data list to onRefundListLisntener.
     */
    public void getRefundListOrder(String orderId) {
        HttpUtil.getInstance().getIndexService().getRefundList(orderId).compose(RxUtils.<OrderBean>rxSchedulerHelper())
                .subscribe(new Subscriber<OrderBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onRefundListLisntener.onRefundListFailed("");
                        ToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderBean bean) {
                        if (bean.getCode() == 200)
                            onRefundListLisntener.onRefundList(bean.getData());
                        else
                            onRefundListLisntener.onRefundListFailed(bean.getMessage());
                    }
                });
    }

    /**
     * 接口
     */
    public interface OrderListListener {
        /**
         * Receives the data list of a 200 reply from either getOrderList or getOrderRefund.
         */
        void onOrderListSuccess(List<OrderItemBean> orderItemBeanList);

        /**
         * Receives the server message on a non-200 reply, or an empty string after a request
         * error.
         */
        void onOrderListFailed(String errMsg);
    }

    public interface OrderDetailListener {
        /**
         * Receives the single order returned by getOrderDetail on code 200.
         */
        void onOrderDetailSuccess(OrderItemBean orderItemBean);

        void onOrderDetailFailed(String errMsg);
    }

    public interface OrderDealListener {
        /**
         * Shared by acceptOrder, cancelOrder and repealApply, so the callback alone does not tell
         * which action finished.
         */
        void onSuccess(String msg);

        void onFailed(String errMsg);
    }

    public interface OnRefundListLisntener {
        /**
         * Used only by getRefundListOrder, which calls it with the data list of a 200 reply.
         */
        void onRefundList(List<OrderItemBean> orderItemBeen);

        /**
         * Gets the server message on a non-200 reply, or an empty string after a request error,
         * when a toast also shows the exception text.
         */
        void onRefundListFailed(String s);

    }
}
