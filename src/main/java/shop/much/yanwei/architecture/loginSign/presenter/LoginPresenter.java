/*
 * Sends login and logout requests through the shared HTTP client and reports the login outcome to
 * one listener. login() sends the phone and sms code as a request body, then turns the reply into
 * exactly one callback: onLoginSuc with the token on code 200, or ontLoginFailed with a server
 * code, a server message or a fixed message. loginOut() fires its request and ignores the answer,
 * so it never calls the listener. The listener has to be set before a login reply arrives, because
 * the callbacks call it without a null check.
 */
package shop.much.yanwei.architecture.loginSign.presenter;

import java.util.HashMap;
import java.util.Map;

import shop.much.yanwei.architecture.loginSign.bean.LoginBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Logs in with a phone number and its sms code, and logs out on the server.
 */
public class LoginPresenter {

    /**
     * Single receiver of login outcomes; a later setOnLoginListener call replaces it for replies
     * still pending.
     */
    private OnLoginListener listener;

    public interface OnLoginListener {
        /** token: the session token of the new login. */
        void onLoginSuc(String token);

        /** "98080" for that server code, otherwise the message to show. */
        void ontLoginFailed(String code);
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.listener = listener;
    }

    public void login(String phone, String code) {
        // The server expects the keys "mobile" and "captcha"; HttpUtil.createBody turns this map
        // into the request body.
        Map<String, String> body = new HashMap<>();
        body.put("mobile", phone);
        body.put("captcha", code);
        HttpUtil.getInstance().getCommonInterface().login(HttpUtil.createBody(body))
                .compose(RxUtils.<LoginBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        // Only code 200 counts as success; every other code goes to the failure
                        // callback.
                        if (bean.getCode() == 200) {
                            listener.onLoginSuc(bean.getData());
                        } else {
                            // Code 98080 is passed on as the literal string "98080" so the
                            // listener can single it out; any other code passes the server's
                            // message text instead, e.g. code 500 passes getMessage().
                            listener.ontLoginFailed(bean.getCode() == 98080 ? "98080" : bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error, not only a timeout, reaches the listener as the
                        // same fixed timeout message.
                        listener.ontLoginFailed("网络连接超时!");
                    }
                });
    }

    public void loginOut() {
        // Uses ioSchedulerHelper rather than rxSchedulerHelper, and the empty onNext drops the
        // reply, so logout success or failure never reaches the caller.
        HttpUtil.getInstance().getCommonInterface().loginOut()
                .compose(RxUtils.<BaseResponseBean>ioSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onNext(BaseResponseBean bean) {
                    }
                });
    }
}
