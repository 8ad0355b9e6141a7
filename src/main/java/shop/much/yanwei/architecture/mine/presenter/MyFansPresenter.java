/*
 * Fetches the first page of the current user's fans, five entries, and maps the reply to one of
 * three view states: the list, empty or error. getNewData resets pageIndex to 1 each time, and
 * nothing here advances it.
 */
package shop.much.yanwei.architecture.mine.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.view.IMyFansView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class MyFansPresenter extends BasePresenter<IMyFansView> {

    private int pageIndex = 1;
    /**
     * Five entries per request, against the ten that MyFansListPresenter asks for from the same
     * endpoint.
     */
    private static final int PAGE_SIZE = 5;

    public void getNewData() {
        pageIndex = 1;
        Map<String, Object> map = new HashMap<>(3);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        map.put("userSid", AppConfig.getInstance().getUserSid());
        HttpUtil.getInstance().getApiService()
                .getFansListNew(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<FansBeanNew>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows the error view; nothing happens when
                        // no view is attached.
                        if (MyFansPresenter.this.mViewRef == null) return;
                        MyFansPresenter.this.mViewRef.get().showErrorView();
                    }

                    @Override
                    public void onNext(ResponseBean<List<FansBeanNew>> bean) {
                        if (MyFansPresenter.this.mViewRef == null) return;
                        // Unlike MyFansListPresenter, a non-200 code is handled and shows the
                        // error view.
                        if (bean.getCode() == 200) {
                            List<FansBeanNew> data = bean.getData();
                            // A null or empty list on a 200 reply shows the empty view instead of
                            // the list.
                            if (data != null && data.size() > 0) {
                                MyFansPresenter.this.mViewRef.get().setNewData(data);
                            } else {
                                MyFansPresenter.this.mViewRef.get().showEmptyView();
                            }
                        } else {
                            MyFansPresenter.this.mViewRef.get().showErrorView();
                        }
                    }
                });

    }
}
