/*
 * Pages through the users referred by the current user, filtered by a sub-user type that the
 * caller passes to each method, fifteen per page. getNewData restarts at page 1, getMoreData
 * fetches the next page, and the replies drive the view's list, empty, error and load-more states.
 * pageIndex is shared between the two methods and is rolled back whenever a next-page request
 * fails, so it stays on the last page that loaded.
 */
package shop.much.yanwei.architecture.mine.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.ServantBean;
import shop.much.yanwei.architecture.mine.view.IServantSettleView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class ServantSettlePresenter extends BasePresenter<IServantSettleView> {

    private int pageIndex = 1;
    /**
     * Fifteen results per request.
     */
    private static final int PAGE_SIZE = 15;

    public void getNewData(String subUserType, boolean isRefresh) {
        // Only a first load shows the loading view; a refresh skips it. mViewRef is used here
        // without a null check, so a view must be attached before a non-refresh call.
        if (!isRefresh) {
            mViewRef.get().onLoading();
        }
        pageIndex = 1;
        String sid = AppConfig.getInstance().getUserSid();
        Map<String, Object> map = new HashMap<>();
        map.put("referrerUserSid", sid);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        HttpUtil.getInstance().getApiService()
                .getMyServant(subUserType, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ServantBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ServantSettlePresenter.this.mViewRef == null) return;
                        ServantSettlePresenter.this.mViewRef.get().showError();
                    }

                    @Override
                    public void onNext(ResponseBean<List<ServantBean>> bean) {
                        if (ServantSettlePresenter.this.mViewRef == null) return;
                        // A non-200 code on the first page is shown as an error, and a 200 reply
                        // with no entries as the empty state.
                        if (bean.getCode() == 200) {
                            List<ServantBean> data = bean.getData();
                            if (data != null && data.size() > 0) {
                                ServantSettlePresenter.this.mViewRef.get().setNewDatas(bean.getData());
                            } else {
                                ServantSettlePresenter.this.mViewRef.get().showEmpty();
                            }
                        } else {
                            ServantSettlePresenter.this.mViewRef.get().showError();
                        }
                    }
                });

    }

    public void getMoreData(String subUserType) {
        // Raised before the request, so a first getMoreData after a fresh load asks for page 2.
        pageIndex = pageIndex + 1;
        String sid = AppConfig.getInstance().getUserSid();
        Map<String, Object> map = new HashMap<>();
        map.put("referrerUserSid", sid);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        HttpUtil.getInstance().getApiService()
                .getMyServant(subUserType, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ServantBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls the counter back so a retry asks for the same page again: if page
                        // 3 fails, the counter returns to 2 and the next call requests 3 again. It
                        // runs before the view check, so the counter is corrected even when no
                        // view is attached.
                        pageIndex = pageIndex - 1;
                        if (ServantSettlePresenter.this.mViewRef == null) return;
                        ServantSettlePresenter.this.mViewRef.get().loadMoreError();
                    }

                    @Override
                    public void onNext(ResponseBean<List<ServantBean>> bean) {
                        if (ServantSettlePresenter.this.mViewRef == null) return;
                        if (bean.getCode() == 200) {
                            // A 200 reply with no entries means there are no more pages; the
                            // counter keeps its advanced value.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                ServantSettlePresenter.this.mViewRef.get().setMoreDatas(bean.getData());
                            } else {
                                ServantSettlePresenter.this.mViewRef.get().loadMoreEnd();
                            }
                        } else {
                            // A non-200 reply is handled like a failure: the counter is rolled
                            // back and the load-more error is shown.
                            pageIndex = pageIndex - 1;
                            ServantSettlePresenter.this.mViewRef.get().loadMoreError();
                        }
                    }
                });
    }
}
