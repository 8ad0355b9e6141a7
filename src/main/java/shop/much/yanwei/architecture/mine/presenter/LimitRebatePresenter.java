/*
 * Requests the rebate goods for the channel that AppConfig holds and sends the single result to
 * the attached ILimitRebateView. A transport error shows a fixed network-failure message. A 200
 * code with data fills the list, and every other answer shows the empty state.
 */
package shop.much.yanwei.architecture.mine.presenter;

import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;
import shop.much.yanwei.architecture.mine.view.ILimitRebateView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads the time-limited rebate goods of the user's channel.
 */
public class LimitRebatePresenter extends BasePresenter<ILimitRebateView> {

    public void getRebateData() {
        HttpUtil.getInstance().getApiService().getLimitRebate(AppConfig.getInstance().getChannel())
                .compose(RxUtils.<ResponseBean<LimitRebateBean>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<LimitRebateBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef == null) return;
                        mViewRef.get().showError("网络连接失败");
                    }

                    @Override
                    public void onNext(ResponseBean<LimitRebateBean> bean) {
                        if (mViewRef == null) return;
                        // A non-200 code is treated like missing data: the view shows the empty
                        // state, not an error, and the server's message is not used.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            mViewRef.get().setRebateData(bean.getData());
                        } else {
                            mViewRef.get().showEmpty();
                        }
                    }
                });
    }
}
