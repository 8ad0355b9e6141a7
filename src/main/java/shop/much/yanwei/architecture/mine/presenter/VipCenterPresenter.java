/*
 * Loads two items for the VIP center view: the user's total coin savings and a strategy image URL.
 * Each request goes through HttpUtil with RxUtils scheduling. getCoinSave depends on the user sid
 * cached in AppConfig, which UserPresenter writes when it loads the profile. The view given to the
 * constructor is null-checked before each callback.
 */
package shop.much.yanwei.architecture.mine.presenter;

import android.text.TextUtils;
import android.util.Log;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.CoinSaveBean;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.bean.BaseDataBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class VipCenterPresenter {
    /**
     * Set only in the constructor and kept as a direct reference; the null checks cover a null
     * view passed in.
     */
    private IVipView mViewRef;

    public interface IVipView {
        void onCoinSave(String price);

        void getStrategy(String url);

        void setGoldCoinData(CoinStatusBean bean);
    }

    public VipCenterPresenter(IVipView view) {
        mViewRef = view;
    }

    public void getCoinSave() {
        // Without a cached sid the method returns before any request, and the view gets no
        // callback at all.
        String userId = AppConfig.getInstance().getUserSid();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HttpUtil.getInstance().getApiService().getCoinSave(userId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CoinSaveBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request still shows "0.00", so the savings field is never left
                    // empty after a request.
                    @Override
                    public void onError(Throwable e) {

                        if (mViewRef != null) {
                            mViewRef.onCoinSave("0.00");
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<CoinSaveBean> data) {

                        // Every path that is not a usable amount falls back to "0.00". For
                        // example, code 200 with an empty savingAmountTotal shows "0.00", and so
                        // does any non-200 code.
                        if (data.getCode() == 200) {
                            String amount = data.getData().getSavingAmountTotal();
                            if (!TextUtils.isEmpty(amount)) {
                                if (mViewRef != null) {
                                    mViewRef.onCoinSave(amount);
                                }
                            } else {
                                if (mViewRef != null) {
                                    mViewRef.onCoinSave("0.00");
                                }
                            }
                        } else {
                            if (mViewRef != null) {
                                mViewRef.onCoinSave("0.00");
                            }
                        }
                    }
                });
    }
    /**
     * Fetches the strategy image URL; unlike getCoinSave, it sends no user id and has no fallback
     * value.
     */
    public void getImageUrl(){
        HttpUtil.getInstance().getApiService().strategyImage().compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<BaseDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf keeps the log call working when the message is null; the
                        // view is not told about the error.
                        Log.i("gw",String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onNext(BaseDataBean data) {
                        // The URL is passed on only for code 200 and only when a view is set;
                        // otherwise the response is dropped without notice.
                        if (mViewRef != null && data.code == 200){
                            mViewRef.getStrategy(data.data);
                        }

                    }
                });

    }
}
