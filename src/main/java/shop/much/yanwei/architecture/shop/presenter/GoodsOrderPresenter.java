/*
 * Wraps the checkout requests: each method fires one request and reports its outcome to a
 * listener. prepareListener serves prepare and getCartNumber, and commitListener serves
 * commitOrder and getDefaultAddress. realNameListener and coinListener are handed to UserPresenter
 * and CoinPresenter. The shipping-fee and address-support calls take their listener per call. The
 * one-argument constructor leaves the other three listeners null, so with it only prepare and
 * getCartNumber have a listener to answer. A non-200 answer passes the server's message, while a
 * failed request passes a text fixed here.
 */
package shop.much.yanwei.architecture.shop.presenter;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.bean.AllAddressBean;
import shop.much.yanwei.architecture.mine.presenter.UserPresenter;
import shop.much.yanwei.architecture.shop.bean.GoodsAddressSupportBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.GoodsShipFreeCalculateBean;
import shop.much.yanwei.architecture.shop.bean.RequestAddressSupportBean;
import shop.much.yanwei.architecture.shop.bean.RequestOrderBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.architecture.shop.bean.ResponseCommitOrderBean;
import shop.much.yanwei.architecture.wallet.persenter.CoinPresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.GsonUtil;

/**
 * 下单: prepares an order (buy now, quantity change), commits it, and fetches what the confirm page
 * needs (default address, real names, coins, delivery support, shipping fees). Every request
 * answers only the listener it belongs to; a listener that was not given must not be asked for.
 */
public class GoodsOrderPresenter {

    /**
     * Null unless the four-argument constructor set it; needed by commitOrder and
     * getDefaultAddress.
     */
    private OnCommitOrderListener commitListener;
    /**
     * The only listener both constructors set, used by prepare and getCartNumber.
     */
    private final OnPrepareListener prepareListener;
    private UserPresenter.OnRealNameListener realNameListener;
    private CoinPresenter.OnCoinStatusListener coinListener;

    public GoodsOrderPresenter(OnPrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }

    public GoodsOrderPresenter(OnCommitOrderListener commitListener, OnPrepareListener prepareListener,
                               UserPresenter.OnRealNameListener realNameListener,
                               CoinPresenter.OnCoinStatusListener coinListener) {
        this.commitListener = commitListener;
        this.prepareListener = prepareListener;
        this.realNameListener = realNameListener;
        this.coinListener = coinListener;
    }

    /**
     * 预下单; the listener gets the answer together with the request it answers.
     */
    public void prepare(RequestPrepareBean request) {
        HttpUtil.getInstance().getMallInterface()
                .prepareOrder(HttpUtil.createBody(request))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsPrepareBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures get a fixed message, while server rejections
                        // below pass the server's own message.
                        prepareListener.onPrepareFail("系统异常，下单失败");
                    }

                    @Override
                    public void onNext(GoodsPrepareBean bean) {
                        // Success needs both code 200 and data; a 200 with null data is reported
                        // as a failure with the server message.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            prepareListener.onPrepareSuccess(bean, request);
                        } else {
                            prepareListener.onPrepareFail(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Number of goods in the cart; failures are ignored.
     */
    public void getCartNumber() {
        HttpUtil.getInstance().getMallInterface()
                .getCartCount()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<Integer>>() {
                    @Override
                    public void onNext(ResponseBean<Integer> bean) {
                        // A null count is skipped, which keeps the Integer from being unboxed into
                        // onGetCartNumSuccess's int parameter.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            prepareListener.onGetCartNumSuccess(bean.getData());
                        }
                    }
                });
    }

    /**
     * 提交订单
     */
    public void commitOrder(RequestOrderBean request) {
        // The request is serialised to JSON with GsonUtil and the raw body is parsed below by
        // hand; unlike the other calls, no compose(RxUtils.rxSchedulerHelper()) is applied here.
        HttpUtil.getInstance().readyOrderBeanJson(GsonUtil.GsonString(request))
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        commitListener.onCommitOrderFailed("系统异常，提交订单失败");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        ResponseCommitOrderBean bean;
                        try {
                            // body.string() reads the whole body; an IOException is routed to
                            // onError, so the listener gets the same fixed message as a network
                            // failure.
                            bean = GsonUtil.GsonToBean(body.string(), ResponseCommitOrderBean.class);
                        } catch (IOException e) {
                            onError(e);
                            return;
                        }
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            commitListener.onCommitOrderSuccess(bean.getData());
                        } else {
                            commitListener.onCommitOrderFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * The default address, else the first one; null when the user has none.
     */
    public void getDefaultAddress() {
        HttpUtil.getInstance().getApiService()
                .getAllAddress()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<AllAddressBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        commitListener.onDefaultAddressFailed("获取地址失败");
                    }

                    @Override
                    public void onNext(AllAddressBean bean) {
                        if (bean.getCode() != 200) {
                            commitListener.onDefaultAddressFailed(bean.getMessage());
                            return;
                        }
                        List<AddressBean> list = bean.getData();
                        // The first address is the fallback, and the loop replaces it with the
                        // first one marked default. With three addresses where the second is
                        // default, the second is returned. With none marked, the first is
                        // returned; with a null or empty list, null is passed.
                        AddressBean address = list == null || list.isEmpty() ? null : list.get(0);
                        for (int i = 0; list != null && i < list.size(); i++) {
                            if (list.get(i).isDefaultSetting()) {
                                address = list.get(i);
                                break;
                            }
                        }
                        commitListener.onDefaultAddress(address);
                    }
                });
    }

    public void getRealNameinfo() {
        // A new UserPresenter is made per call and answers realNameListener directly, not through
        // this class.
        new UserPresenter(realNameListener).getRealNameData();
    }

    public void getCoinInfo() {
        // A null member listener is enough here, because getCoinData only uses the coin listener.
        new CoinPresenter(coinListener, null).getCoinData();
    }

    /**
     * 各订单运费 for the transaction and the address's district.
     */
    public void calculateShipFree(String transactionId, String districtSid, OnCalculateLinstener listener) {
        HttpUtil.getInstance().getMallInterface()
                .calculateShipFree(transactionId, districtSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsShipFreeCalculateBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onCalculateFailed("运费计算失败");
                    }

                    @Override
                    public void onNext(GoodsShipFreeCalculateBean bean) {
                        // Success is judged by code alone here, unlike prepare, so
                        // onCalculateSuccess receives getData() even when it is null.
                        if (bean.getCode() == 200) {
                            listener.onCalculateSuccess(bean.getData());
                        } else {
                            listener.onCalculateFailed(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 商品能否配送到该地址
     */
    public void checkAddressIsSupport(RequestAddressSupportBean request, OnSupportAddressListener listener) {
        HttpUtil.getInstance().getMallInterface()
                .checkAddressSupport(HttpUtil.createBody(request))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsAddressSupportBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onAddressSupportFailed("");
                    }

                    @Override
                    public void onNext(GoodsAddressSupportBean bean) {
                        // Passes the whole response bean rather than its data.
                        if (bean.getCode() == 200) {
                            listener.onAddressSupportSuccess(bean);
                        } else {
                            listener.onAddressSupportFailed(bean.getMessage());
                        }
                    }
                });
    }

    public interface OnPrepareListener {
        void onPrepareSuccess(GoodsPrepareBean bean, RequestPrepareBean request);

        void onPrepareFail(String msg);

        void onGetCartNumSuccess(int num);
    }

    /**
     * Answers for commitOrder and getDefaultAddress; onDefaultAddress receives null when the user
     * has no address.
     */
    public interface OnCommitOrderListener {
        void onDefaultAddress(AddressBean bean);

        void onDefaultAddressFailed(String msg);

        void onCommitOrderSuccess(ResponseCommitOrderBean.DataBean bean);

        void onCommitOrderFailed(String msg);
    }

    public interface OnCalculateLinstener {
        void onCalculateSuccess(GoodsShipFreeCalculateBean.DataBean bean);

        void onCalculateFailed(String msg);
    }

    public interface OnSupportAddressListener {
        void onAddressSupportSuccess(GoodsAddressSupportBean info);

        void onAddressSupportFailed(String msg);
    }
}
