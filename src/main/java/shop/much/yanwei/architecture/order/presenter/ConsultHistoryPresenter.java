/*
 * Wraps two IndexInterface calls behind one listener: getConsultHistory fetches a refund's
 * negotiation steps, and revokeRefund cancels the refund. Each request goes through
 * RxUtils.rxSchedulerHelper and reports from onNext or onError. A response with code 200 counts as
 * success; any other code passes the server message to the failure callback. Subscriptions are not
 * kept, so a request cannot be cancelled from here.
 */
package shop.much.yanwei.architecture.order.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.order.bean.ConsultHistory;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * Loads a refund's negotiation history and revokes the refund; results go to the listener.
 */
public class ConsultHistoryPresenter {

    /**
     * Set once and shared by both requests, receiving all four outcomes.
     */
    private final OnRefundListener listener;

    public ConsultHistoryPresenter(OnRefundListener listener) {
        this.listener = listener;
    }

    public void getConsultHistory(String refundId) {
        HttpUtil.getInstance().getIndexService().getConsultHistory(refundId)
                .compose(RxUtils.<ResponseBean<List<ConsultHistory>>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ConsultHistory>>>() {
                    // Empty, because every outcome is already reported from onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors pass the exception message, which Throwable
                        // allows to be null.
                        listener.onConsultFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBean<List<ConsultHistory>> bean) {
                        // Only 200 is success. For example, a body with code 500 that arrives
                        // normally still goes to onConsultFailed with its message.
                        if (bean.getCode() == 200) {
                            listener.onConsultDetailSuccess(bean.getData());
                        } else {
                            listener.onConsultFailed(bean.getMessage());
                        }
                    }
                });
    }

    public void revokeRefund(String refundId) {
        HttpUtil.getInstance().getIndexService().revokeRefund(refundId)
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the history call, a transport error here shows a fixed message
                        // rather than the exception's.
                        listener.onRefundFailed("撤销申请失败");
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (bean.getCode() == 200) {
                            listener.onRefundSuccess();
                        } else {
                            listener.onRefundFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * The consult callbacks answer getConsultHistory, and the refund callbacks answer
     * revokeRefund.
     */
    public interface OnRefundListener {
        void onConsultDetailSuccess(List<ConsultHistory> consultHistories);

        void onConsultFailed(String msg);

        void onRefundSuccess();

        void onRefundFailed(String msg);
    }
}
