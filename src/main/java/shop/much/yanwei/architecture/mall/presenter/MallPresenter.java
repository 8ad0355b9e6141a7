/*
 * Fetches the mall channel list for the IMallView held in the base presenter's mViewRef and picks
 * one of its loading, content or error states. A non-refresh call shows loading first. The
 * request's outcome then shows either the channel tabs or the error view, with the result
 * delivered through RxUtils.rxSchedulerHelper.
 */
package shop.much.yanwei.architecture.mall.presenter;

import java.util.List;

import shop.much.yanwei.architecture.mall.entity.ChannelBean;
import shop.much.yanwei.architecture.mall.view.IMallView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads the mall channels (the tabs of the shop page).
 */
public class MallPresenter extends BasePresenter<IMallView> {

    /**
     * A refresh keeps the page as it is while loading; otherwise the loading view is shown.
     */
    public void getChannelData(boolean isRefresh) {
        // On a refresh, showLoading is skipped, so the page keeps its current content until the
        // answer comes.
        if (!isRefresh) {
            mViewRef.get().showLoading();
        }
        HttpUtil.getInstance().getMallInterface()
                .getMallChannels()
                .compose(RxUtils.<ResponseBean<List<ChannelBean>>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<ChannelBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // mViewRef may already be null when the request finishes, so the view is
                        // only touched if the reference still exists.
                        if (mViewRef != null) {
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ChannelBean>> response) {
                        if (mViewRef == null) {
                            return;
                        }
                        // Success needs code 200 and a non-empty list; an empty list is shown as
                        // an error, e.g. code 200 with [] still reaches showError.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mViewRef.get().showContent();
                            // showContent comes first, so the content area is visible when
                            // setChannelData fills the tabs.
                            mViewRef.get().setChannelData(response.getData());
                        } else {
                            mViewRef.get().showError();
                        }
                    }
                });
    }
}
