/*
 * Calls the real-name endpoints for a screen: it loads the saved real-name entries, marks one as
 * the default, or deletes one. Each action is a single request run with the shared scheduler
 * helper. Results go to the OnRealNameListener passed to the constructor, through a success and a
 * failure callback for each action. On a network failure the listener gets an empty message and a
 * toast shows the exception text. On a non-200 reply the listener gets the server's message
 * instead.
 */
package shop.much.yanwei.architecture.mine.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class RealNamePresenter {

    /**
     * Receives every result. When it is null, requests still run, but their results are dropped
     * and no error toast appears.
     */
    private OnRealNameListener onRealNameListener;

    public RealNamePresenter(OnRealNameListener onRealNameListener) {
        this.onRealNameListener = onRealNameListener;
    }

    /**
     * On code 200 the entry list goes to onRealInfoSucceed; any other code passes the reply's
     * message to onRealInfoFailed.
     */
    public void getRealNameData() {
        HttpUtil.getInstance().getApiService()
                .getRealNameList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<RealNameBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (RealNamePresenter.this.onRealNameListener != null) {
                            RealNamePresenter.this.onRealNameListener.onRealInfoFailed("");
                            // The toast sits inside the listener check, so it appears only while a
                            // listener is set.
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(RealNameBean listResponseBean) {
                        if (RealNamePresenter.this.onRealNameListener != null) {
                            if (listResponseBean.getCode() == 200) {
                                RealNamePresenter.this.onRealNameListener.onRealInfoSucceed(listResponseBean.getData());
                            } else {
                                RealNamePresenter.this.onRealNameListener.onRealInfoFailed(listResponseBean.getMessage());
                            }
                        }
                    }
                });
    }


    public void addRealName() {

    }

    /**
     * sid identifies the entry to become the default. The list is not reloaded here, so a caller
     * that needs the new state must call getRealNameData after onRealInfoDefaultSuccess.
     */
    public void defaltRealName(String sid) {
        HttpUtil.getInstance().getApiService()
                .setRealNameDefault(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (RealNamePresenter.this.onRealNameListener != null) {
                            RealNamePresenter.this.onRealNameListener.onRealInfoDefaultFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        if (RealNamePresenter.this.onRealNameListener != null) {
                            // Code 200 means the default was changed; any other code passes the
                            // server's message to the failure callback.
                            if (baseResponseBean.getCode() == 200) {
                                RealNamePresenter.this.onRealNameListener.onRealInfoDefaultSuccess();
                            } else {
                                RealNamePresenter.this.onRealNameListener.onRealInfoDefaultFailed(baseResponseBean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Deletes the entry with the given sid and reports through the Detele callbacks, with the same
     * empty-message-plus-toast rule on network errors.
     */
    public void deleteRealName(String sid) {
        HttpUtil.getInstance().getApiService()
                .deleteRealName(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (RealNamePresenter.this.onRealNameListener != null) {
                            RealNamePresenter.this.onRealNameListener.onRealInfoDeteleFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        if (RealNamePresenter.this.onRealNameListener != null) {
                            if (baseResponseBean.getCode() == 200) {
                                RealNamePresenter.this.onRealNameListener.onRealInfoDeteleSuccess();
                            } else {
                                RealNamePresenter.this.onRealNameListener.onRealInfoDeteleFailed(baseResponseBean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Callbacks come in a success and failure pair for each action. A failure string is empty
     * after a network error and holds the server message after a non-200 reply.
     */
    public interface OnRealNameListener {
        void onRealInfoSucceed(List<RealNameBean.DataBean> dataBeans);

        void onRealInfoFailed(String msg);

        void onRealInfoDefaultSuccess();

        void onRealInfoDefaultFailed(String msg);

        void onRealInfoDeteleSuccess();

        void onRealInfoDeteleFailed(String msg);
    }
}
