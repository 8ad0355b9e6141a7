/*
 * Serves a category screen. getCategoryLevel2 fills the tabs with the children of a parent sid,
 * and getNewData and getMoreData page through the goods of one sid, sending the current price
 * bounds with each page. pageIndex is the shared page cursor: getNewData resets it to 1,
 * getMoreData raises it first, and a failed more-load takes it back. The view learns through
 * onLoadMoreEnd when no further page should be asked for.
 */
package shop.much.yanwei.architecture.goodClassify.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.architecture.goodClassify.bean.CategirueListBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;
import shop.much.yanwei.architecture.goodClassify.view.ICategoryDetailView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Loads the sibling categories (tabs) and, page by page, the goods of one category within the
 * price bounds the filter set ("" = no bound).
 */
public class CategoryDetailPresenter extends BasePresenter<ICategoryDetailView> {
    /**
     * Read at request time, so a new bound takes effect on the next request; an empty string is
     * sent as null.
     */
    public String minPrice = "";
    public String maxPrice = "";
    private int pageIndex = 1;

    public void getCategoryLevel2(String parentSid) {
        // mViewRef is used unchecked here, so a view must be attached when this is called.
        mViewRef.get().showLoading();
        HttpUtil.getInstance().getMallInterface()
                .categoryLv2(1, AppConfig.getInstance().getChannel(), parentSid, 2, false)
                .compose(RxUtils.<CategirueListBean>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<CategirueListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mViewRef != null) {
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(CategirueListBean bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200 && bean.getData() != null && bean.getData().size() > 0) {
                            mViewRef.get().setCategorys(bean.getData());
                        } else {
                            mViewRef.get().showEmpty();
                        }
                    }
                });
    }

    /**
     * First page; a refresh keeps the list on screen while loading.
     */
    public void getNewData(String sid, boolean isRefresh) {
        if (!isRefresh) {
            mViewRef.get().showLoading();
        }
        // Back to page 1, so a refresh or a new filter starts from the top.
        pageIndex = 1;
        load(sid, false);
    }

    public void getMoreData(String sid) {
        // Raised before the request; for example, on page 3 this asks for page 4.
        pageIndex++;
        load(sid, true);
    }

    private void load(String sid, boolean isMore) {
        HttpUtil.getInstance().getMallInterface()
                .getCategoryGoods(sid, pageIndex, TextUtils.isEmpty(minPrice) ? null : minPrice,
                        TextUtils.isEmpty(maxPrice) ? null : maxPrice)
                .compose(RxUtils.<ResponseBean<List<CategoryDetailBean>>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<CategoryDetailBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mViewRef == null) {
                            return;
                        }
                        if (isMore) {
                            // Undoes the raise, so if page 4 fails pageIndex is left at 3 and the
                            // next getMoreData asks for 4 again; onLoadMoreEnd also stops
                            // load-more.
                            pageIndex--;
                            mViewRef.get().onLoadMoreEnd();
                        } else {
                            mViewRef.get().showError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<CategoryDetailBean>> response) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (response.getCode() != 200) {
                            // A non-200 code takes the same path as a failed request, including
                            // the page rollback for a more-load.
                            onError(new IllegalStateException(response.getMessage()));
                            return;
                        }
                        // A null list is replaced by an empty one, so the view never gets null.
                        List<CategoryDetailBean> list = response.getData() == null
                                ? new ArrayList<CategoryDetailBean>() : response.getData();
                        if (isMore) {
                            mViewRef.get().setMoreDatas(list);
                        } else {
                            mViewRef.get().showContent();
                            mViewRef.get().setNewDatas(list);
                            if (list.isEmpty()) {
                                // showContent and setNewDatas run first, so an empty page is set
                                // before the empty state shows.
                                mViewRef.get().showEmpty();
                            }
                        }
                        // Stops load-more on the last page: with pageCount 3, page 3 gives 3 >= 3.
                        // A missing pagination object also stops it, as does a pageCount of 1 on
                        // the first page.
                        if (response.getPagination() == null || pageIndex >= response.getPagination().getPageCount()) {
                            mViewRef.get().onLoadMoreEnd();
                        }
                    }
                });
    }
}
