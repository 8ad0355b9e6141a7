/*
 * Runs the address list, delete, add and change requests and routes each result to one of two
 * listeners set through setters. List and delete report to the address listener. Add and change
 * share AddSubscriber, so both report to the add listener with the same messages. In every path a
 * 200 code counts as success, any other code passes the server's message on, and a transport error
 * gives a fixed message.
 */
package shop.much.yanwei.architecture.mine.presenter;

import shop.much.yanwei.architecture.mine.bean.AllAddressBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Address requests: the list and delete report to OnAddressListener, add and change to
 * OnAddAddressListener. Bodies are JSON strings.
 */
public class AddressPresenter {

    public interface OnAddressListener {
        void onAllAddress(AllAddressBean bean);

        void onAddressDelete(BaseResponseBean bean);

        void onFailed(String msg);
    }

    public interface OnAddAddressListener {
        void onAddSuccess(BaseResponseBean bean);

        void onAddFailed(String message);
    }

    /**
     * Both listeners start null. The matching setter must run before any request whose result uses
     * that listener, or the callback throws NullPointerException.
     */
    private OnAddressListener onAddressListener;
    private OnAddAddressListener onAddAddressListener;

    public void setOnAddressListener(OnAddressListener listener) {
        onAddressListener = listener;
    }

    public void setOnAddAddressListener(OnAddAddressListener listener) {
        onAddAddressListener = listener;
    }

    public void getAllAddress() {
        HttpUtil.getInstance().getApiService().getAllAddress()
                .compose(RxUtils.<AllAddressBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<AllAddressBean>() {
                    @Override
                    public void onError(Throwable e) {
                        onAddressListener.onFailed("网络连接失败");
                    }

                    @Override
                    public void onNext(AllAddressBean bean) {
                        if (bean.getCode() == 200) {
                            onAddressListener.onAllAddress(bean);
                        } else {
                            onAddressListener.onFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * On success the listener gets only the response, not the sid, so the caller must remember
     * which address it removed in order to update its list.
     */
    public void deleteAddress(String sid) {
        HttpUtil.getInstance().getApiService().deleteAddress(sid)
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        onAddressListener.onFailed("删除失败");
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (bean.getCode() == 200) {
                            onAddressListener.onAddressDelete(bean);
                        } else {
                            onAddressListener.onFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * json is sent as the request body as given; this class neither builds nor checks it.
     */
    public void addAddress(String json) {
        HttpUtil.getInstance().getApiService().addAddress(HttpUtil.createBody(json))
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new AddSubscriber());
    }

    /**
     * sid selects the address to overwrite, and json carries its new fields.
     */
    public void changeAddress(String sid, String json) {
        HttpUtil.getInstance().getApiService().changeAddress(sid, HttpUtil.createBody(json))
                .compose(RxUtils.<BaseResponseBean>rxSchedulerHelper())
                .subscribe(new AddSubscriber());
    }

    /**
     * As an inner class it reads onAddAddressListener when the answer arrives, not when the
     * request starts, so a listener set in between receives the result.
     */
    private class AddSubscriber extends SimpleSubscriber<BaseResponseBean> {
        @Override
        public void onError(Throwable e) {
            onAddAddressListener.onAddFailed("保存失败");
        }

        @Override
        public void onNext(BaseResponseBean bean) {
            if (bean.getCode() == 200) {
                onAddAddressListener.onAddSuccess(bean);
            } else {
                onAddAddressListener.onAddFailed(bean.getMessage());
            }
        }
    }
}
