/*
 * Loads the current user's fan list page by page for a view, ten entries per page, with the query
 * keyed by the user's sid. getNewData restarts at page 1 and getMoreData asks for the next page.
 * Both post the same request through the API service with the shared scheduler helper and report
 * the outcome to the attached view. pageIndex is the only state the two methods share, so
 * getMoreData is meant to follow a getNewData.
 */
package shop.much.yanwei.architecture.mine.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.view.IMyFansListView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class MyFansListPresenter extends BasePresenter<IMyFansListView> {

    /**
     * Number of the last requested page; it starts at 1 and getNewData resets it to 1.
     */
    private int pageIndex = 1;
    private static final int PAGE_SIZE = 10;

    /**
     * isRefresh is not read, so a refresh and a first load take the same path.
     */
    public void getNewData(boolean isRefresh) {
        pageIndex = 1;
        // Initial capacity 3 matches the three query keys put below.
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
                        // A network or parsing failure on the first page shows the error state,
                        // but only when a view is attached.
                        if (MyFansListPresenter.this.mViewRef != null) {
                            MyFansListPresenter.this.mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<FansBeanNew>> fansBeans) {
                        if (MyFansListPresenter.this.mViewRef == null) {
                            return;
                        }
                        // Only code 200 is acted on; any other code leaves the view as it was.
                        if (fansBeans.getCode() == 200) {
                            List<FansBeanNew> data = fansBeans.getData();
                            // A null or empty first page means the user has no fans, so the empty
                            // state replaces the list.
                            if (data == null || data.size() <= 0) {
                                MyFansListPresenter.this.mViewRef.get().showEmpty();
                            } else {
                                MyFansListPresenter.this.mViewRef.get().showContent();
                                MyFansListPresenter.this.mViewRef.get().setNewData(data);
                            }
                        }

                    }
                });
    }

    public void getMoreData() {
        // The counter is raised before the request, so after getNewData followed by two
        // getMoreData calls the query asks for page 3.
        pageIndex++;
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
                        // A failed next-page request is reported to the view the same way as an
                        // empty page, through noMoreData.
                        if (MyFansListPresenter.this.mViewRef != null) {
                            MyFansListPresenter.this.mViewRef.get().noMoreData();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<FansBeanNew>> fansBeans) {
                        if (MyFansListPresenter.this.mViewRef == null) {
                            return;
                        }
                        if (fansBeans.getCode() == 200) {
                            List<FansBeanNew> data = fansBeans.getData();
                            // A null or empty page means every fan has already been loaded.
                            if (data == null || data.size() <= 0) {
                                MyFansListPresenter.this.mViewRef.get().noMoreData();
                            } else {
                                MyFansListPresenter.this.mViewRef.get().setMoreData(data);
                            }
                        }
                    }
                });
    }

}
