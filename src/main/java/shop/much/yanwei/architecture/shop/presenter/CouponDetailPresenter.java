/*
 * Drives the coupon detail page through ICouponDetailView. getCouponInfo loads the coupon, while
 * getNewData and getMoreData page through its goods using the stored coupon sid, keyword, order
 * and sort. The setters only store values, so they must be called before the next load for it to
 * use them. pageIndex is shared by both paging calls and is rolled back on failure, so a retry
 * asks for the same page again. Each goods answer first closes the dialog (if it was opened) and
 * hides loading, before any list callback.
 */
package shop.much.yanwei.architecture.shop.presenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBean;
import shop.much.yanwei.architecture.shop.coupon.view.ICouponDetailView;
import shop.much.yanwei.event.LoadingDialogEvent;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * 优惠券详情: the coupon and the pages of goods it applies to, filtered by keyword and sorted by
 * queryOrder (COMPOSITE, SALE_NUMBER, NEWEST or PRICE) in sort order (ASC or DESC).
 */
public class CouponDetailPresenter {

    /**
     * A page shorter than this means the server has no more goods, which ends load-more; for
     * example, 7 items on page 3 calls loadMoreEnd.
     */
    private static final int PAGE_SIZE = 10;

    private final ICouponDetailView view;
    private String couponSid;
    private String keyword;
    private String queryOrder = "COMPOSITE";
    private String sort = "DESC";
    /**
     * Starts at 1; page 1 replaces the shown list and higher pages append to it.
     */
    private int pageIndex = 1;

    public CouponDetailPresenter(ICouponDetailView view) {
        this.view = view;
    }

    public void setCouponSid(String couponSid) {
        this.couponSid = couponSid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setQueryOrder(String queryOrder) {
        this.queryOrder = queryOrder;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void getCouponInfo() {
        HttpUtil.getInstance().getMallInterface()
                .getCouponDetail(couponSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<CouponBean>>() {
                    @Override
                    public void onNext(ResponseBean<CouponBean> bean) {
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            view.setCouponInfo(bean.getData());
                        }
                    }
                });
    }

    /**
     * The first page again; with showLoading the loading dialog covers the request.
     */
    public void getNewData(boolean showLoading) {
        // Reset before the request so the answer takes the page-1 branches: replace the list, or
        // show the empty view.
        pageIndex = 1;
        if (showLoading) {
            EventBus.getDefault().post(new LoadingDialogEvent(true));
        }
        loadPage(showLoading);
    }

    public void getMoreData() {
        // Raised before the request and lowered again on failure. For example, if page 3 fails,
        // pageIndex drops back to 2 and the next getMoreData asks for 3 again.
        pageIndex++;
        loadPage(false);
    }

    private void loadPage(boolean showLoading) {
        HttpUtil.getInstance().getMallInterface()
                .getCouponGoodsList(couponSid, keyword, queryOrder, sort, pageIndex)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CouponGoodsBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        done();
                        // Page 1 is never lowered, so pageIndex stays at least 1.
                        if (pageIndex > 1) pageIndex--;
                        view.showErrorView();
                    }

                    @Override
                    public void onNext(ResponseBean<List<CouponGoodsBean>> bean) {
                        done();
                        List<CouponGoodsBean> list = bean.getData();
                        if (bean.getCode() != 200) {
                            if (pageIndex > 1) pageIndex--;
                            view.showErrorView();
                        } else if (pageIndex == 1 && (list == null || list.isEmpty())) {
                            view.showEmptyView();
                        } else {
                            if (pageIndex == 1) {
                                view.setNewDatas(list);
                            } else if (list != null) {
                                view.setMoreDatas(list);
                            }
                            // Null or short pages end load-more; a first page of fewer than 10
                            // items is set and ends load-more at once.
                            if (list == null || list.size() < PAGE_SIZE) {
                                view.loadMoreEnd();
                            }
                        }
                    }

                    // Called first in both paths, so a dialog opened by getNewData(true) closes
                    // whatever the outcome; showLoading is the value captured from loadPage.
                    private void done() {
                        if (showLoading) {
                            EventBus.getDefault().post(new LoadingDialogEvent(false));
                        }
                        view.hideLoading();
                    }
                });
    }
}
