/*
 * Sends the WeChat binding requests and reports the results to one listener given at construction.
 * getWxBindList passes the list on only for a 200 answer. unBindWx turns a network error into a
 * fixed message and a non-200 answer into the server's message, so the listener hears about
 * failure as well as success.
 */
package shop.much.yanwei.architecture.mine.presenter;

import java.util.List;

import shop.much.yanwei.architecture.mine.bean.BindWeChatBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Lists and unbinds the WeChat accounts bound to the user.
 */
public class AccountManagerPresenter {

    public interface OnWxBindUnBindListener {
        void onWxListSuccess(List<BindWeChatBean> data);

        void onUnBindSuccess();

        void onUnBindFaied(String errorInfo);
    }

    /**
     * Final and set once, so every callback goes to the listener passed to the constructor.
     */
    private final OnWxBindUnBindListener listener;

    public AccountManagerPresenter(OnWxBindUnBindListener listener) {
        this.listener = listener;
    }

    /**
     * Only a 200 answer reaches the listener; failures leave the list as it is.
     */
    public void getWxBindList() {
        HttpUtil.getInstance().getApiService().bindWxList()
                .compose(RxUtils.<ResponseBean<List<BindWeChatBean>>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<BindWeChatBean>>>() {
                    @Override
                    public void onNext(ResponseBean<List<BindWeChatBean>> bean) {
                        if (bean.getCode() == 200) {
                            listener.onWxListSuccess(bean.getData());
                        }
                    }
                });
    }

    /**
     * sid is the sid of a BindWeChatBean from the list. The presenter keeps no list itself, so
     * refreshing after onUnBindSuccess is left to the listener.
     */
    public void unBindWx(String sid) {
        HttpUtil.getInstance().getApiService().unBindWx(sid)
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onUnBindFaied("解绑失败");
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (bean.getCode() == 200) {
                            listener.onUnBindSuccess();
                        } else {
                            listener.onUnBindFaied(bean.getMessage());
                        }
                    }
                });
    }
}
