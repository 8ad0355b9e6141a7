/*
 * Three independent requests, each keyed by the user sid or channel from AppConfig, each reporting
 * to one of two listeners. getCoinData reports to coinListener; getMemberCarInfo and
 * getPushGuestData report to memberListener. Either listener may be passed as null
 * (GoodsOrderPresenter passes null for members), so only the methods whose listener was supplied
 * may be called. Each success requires code 200 with non-null data; anything else, including a
 * failed request, is reported as a failure.
 */
package shop.much.yanwei.architecture.wallet.persenter;

import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;
import shop.much.yanwei.architecture.mine.bean.MemberCardBean;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads the user's coin balances, fans count and the goods pushed to guests.
 */
public class CoinPresenter {

    /**
     * Coin failures carry text: the server message for a rejection, or a fixed text when the
     * request fails.
     */
    public interface OnCoinStatusListener {
        void onCoinSucceed(CoinStatusBean bean);

        void onCoinFailed(String msg);
    }

    /**
     * Member and push-guest failures carry no message.
     */
    public interface OnMemberListener {
        void onMemberSuccess(int fansNumber);

        void onMemberFailed();

        void onPushGuestSuccess(LimitRebateBean bean);

        void onPushGuestFailed();
    }

    private final OnCoinStatusListener coinListener;
    private final OnMemberListener memberListener;

    public CoinPresenter(OnCoinStatusListener coinListener, OnMemberListener memberListener) {
        this.coinListener = coinListener;
        this.memberListener = memberListener;
    }

    public void getCoinData() {
        // The type argument to rxSchedulerHelper is given explicitly so the composed stream keeps
        // its ResponseBean<CoinStatusBean> type for the subscriber.
        HttpUtil.getInstance().getApiService().getGoldCoinStatus(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.<ResponseBean<CoinStatusBean>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<CoinStatusBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Overridden so a failed request still reaches the listener, with a fixed
                        // text in place of a server message.
                        coinListener.onCoinFailed("获取余额失败");
                    }

                    @Override
                    public void onNext(ResponseBean<CoinStatusBean> bean) {
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            coinListener.onCoinSucceed(bean.getData());
                        } else {
                            coinListener.onCoinFailed(bean.getMessage());
                        }
                    }
                });
    }

    public void getMemberCarInfo() {
        HttpUtil.getInstance().getApiService().getMemberCardInfo(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.<ResponseBean<MemberCardBean>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<MemberCardBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        memberListener.onMemberFailed();
                    }

                    @Override
                    public void onNext(ResponseBean<MemberCardBean> bean) {
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            // Only the fans count is forwarded from the member card.
                            memberListener.onMemberSuccess(bean.getData().getFansNumber());
                        } else {
                            memberListener.onMemberFailed();
                        }
                    }
                });
    }

    public void getPushGuestData() {
        // Keyed by the app channel rather than the user sid.
        HttpUtil.getInstance().getApiService().getLimitRebate(AppConfig.getInstance().getChannel())
                .compose(RxUtils.<ResponseBean<LimitRebateBean>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<LimitRebateBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        memberListener.onPushGuestFailed();
                    }

                    @Override
                    public void onNext(ResponseBean<LimitRebateBean> bean) {
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            memberListener.onPushGuestSuccess(bean.getData());
                        } else {
                            memberListener.onPushGuestFailed();
                        }
                    }
                });
    }
}
