/*
 * Requests a login sms code for a phone number and reports the outcome to one listener. The call
 * runs through RxUtils.rxSchedulerHelper into a SimpleSubscriber, and each result or error goes to
 * the listener set by setOnLoginCodeLisenter. That listener must be set before getLoginVerfication
 * is called.
 */
package shop.much.yanwei.presenter;

import shop.much.yanwei.bean.LoginVerificationBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Asks the server to send a login sms code to a phone number.
 */
public class VerificationPresenter {

    private OnLoginCodeLisenter lisenter;

    public interface OnLoginCodeLisenter {
        void onFailed(String errorMsg);

        void onSucceed(LoginVerificationBean bean);
    }

    /**
     * A later call replaces the listener, and the results of requests still running go to the new
     * one.
     */
    public void setOnLoginCodeLisenter(OnLoginCodeLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public void getLoginVerfication(String phone) {
        HttpUtil.getInstance().getCommonInterface().getLoginVerification(phone)
                .compose(RxUtils.<LoginVerificationBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<LoginVerificationBean>() {
                    @Override
                    public void onNext(LoginVerificationBean bean) {
                        lisenter.onSucceed(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error's message is passed on, and for some exceptions it is
                        // null.
                        lisenter.onFailed(e.getMessage());
                    }
                });
    }
}
