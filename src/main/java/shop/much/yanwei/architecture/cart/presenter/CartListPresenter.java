/*
 * Drives the cart screen by loading the cart page by page, asking the server for the total of the
 * checked items, and running delete, edit, SKU lookup and pre-order requests, with results passed
 * to the ICartListView in mViewRef. getNewData and getMoreData share pageIndex and mPageCount, so
 * getNewData must run first to reset them and learn the page count before getMoreData pages on.
 * Each request runs through RxUtils.rxSchedulerHelper and reports back in its own Subscriber.
 * getNewData also chains into getCartAmount when any loaded item qualifies.
 */
package shop.much.yanwei.architecture.cart.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import rx.Subscriber;

import shop.much.yanwei.architecture.cart.entity.AmountBean;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.cart.entity.CartBeanSub;
import shop.much.yanwei.architecture.cart.view.ICartListView;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.Pagination;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class CartListPresenter extends BasePresenter<ICartListView> {
    /**
     * Last page requested, counted from 1; getMoreData raises it before each request and lowers it
     * again on a network error.
     */
    private int pageIndex = 1;
    /**
     * Page total from the server's pagination; it stays 1 when a response has no pagination, which
     * makes getMoreData stop at once.
     */
    private int mPageCount = 1;

    /**
     * Loads page 1 from scratch; a refresh (isRefresh true) skips the full loading state, while
     * any other call shows it first.
     */
    public void getNewData(boolean isRefresh) {
        if (!isRefresh) {
            mViewRef.get().showLoading();
        }
        // Reset before the request so paging restarts at page 1 even if an earlier getMoreData
        // went further.
        pageIndex = 1;
        mPageCount = 1;
        HttpUtil.getInstance().getMallInterface().getCartOrder(pageIndex).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CartBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef == null) {
                            return;
                        }
                        mViewRef.get().showError("");
                    }

                    @Override
                    public void onNext(ResponseBean<List<CartBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // Only code 200 counts as success; any other code shows the server message
                        // as an error.
                        if (bean.getCode() == 200) {
                            Pagination pagination = bean.getPagination();
                            if (pagination != null) {
                                mPageCount = pagination.getPageCount();
                            }
                            List<CartBean> list = bean.getData();
                            if (list != null && list.size() > 0) {
                                mViewRef.get().showContent();
                                // The amount is requested only when some item is in stock, online
                                // and checked; with none, this load does not update the view's
                                // amount.
                                List<String> sids = getCheckSids(list);
                                if (sids.size() > 0) {
                                    getCartAmount(sids);
                                }
                                // Tells the view whether more pages follow: with a page count of 3
                                // the flag is true after page 1, and with a count of 1 it is
                                // false.
                                if (mPageCount > pageIndex) {
                                    mViewRef.get().setNewData(list, true);
                                } else {
                                    mViewRef.get().setNewData(list, false);
                                }
                            } else {
                                // A successful reply with a null or empty list shows the
                                // empty-cart state, not an error.
                                mViewRef.get().showCartEmpty();
                            }
                        } else {
                            mViewRef.get().showError(bean.getMessage());
                        }
                    }
                });
    }

    public void getMoreData() {
        // Raised before the bound check: with mPageCount 2 and pageIndex 2, it becomes 3, 3 > 2,
        // and the call returns without a request, leaving pageIndex at 3 until getNewData resets
        // it.
        pageIndex++;
        if (pageIndex > mPageCount) {
            return;
        }
        HttpUtil.getInstance().getMallInterface().getCartOrder(pageIndex).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CartBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolled back before the view check so a later getMoreData asks for the
                        // same page again.
                        pageIndex--;
                        if (mViewRef == null) {
                            return;
                        }
                        mViewRef.get().onMoreError("");
                    }

                    @Override
                    public void onNext(ResponseBean<List<CartBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            List<CartBean> list = bean.getData();
                            if (list != null && list.size() > 0) {
                                mViewRef.get().setMoreData(list);
                            } else {
                                // An empty page and a non-200 reply both end paging with the same
                                // end-of-list text.
                                mViewRef.get().onNoMore("--我也是有底线的--");
                            }
                        } else {
                            mViewRef.get().onNoMore("--我也是有底线的--");
                        }
                    }
                });
    }

    /**
     * 获得已经选择的 shoppingcartSid
     */
    private List<String> getCheckSids(List<CartBean> beans) {
        // Walks every supplier group and every item in it, keeping the cart sid of each item that
        // passes the check below.
        List<String> shoppingCartSid = new ArrayList<>();
        for (CartBean cartBean : beans) {
            for (CartBeanSub cartBeanSub : cartBean.getCarts()) {
                // All three must hold: stock above zero, state exactly "ITM_ONLINE", and checked;
                // a checked item with stock 0 is left out.
                if (cartBeanSub.getInventoryCount() > 0 && cartBeanSub.getState().equals("ITM_ONLINE") && cartBeanSub.isChecked()) {
                    shoppingCartSid.add(cartBeanSub.getSid());
                }
            }
        }
        return shoppingCartSid;
    }

    /**
     * Shows the in-place loading indicator, requests the total for the given cart sids, and closes
     * the indicator on both success and error; the view gets the amount only on code 200, and
     * otherwise the old value stays.
     */
    public void getCartAmount(List<String> shoppingCartSid) {
        mViewRef.get().onLoading();
        HttpUtil.getInstance().getMallInterface().getCartAmount(shoppingCartSid).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<AmountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef == null) {
                            return;
                        }
                        mViewRef.get().closeLoading();
                    }

                    @Override
                    public void onNext(ResponseBean<AmountBean> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        mViewRef.get().closeLoading();
                        if (bean.getCode() == 200) {
                            mViewRef.get().setAmount(bean.getData());
                        }
                    }
                });
    }

    /**
     * Sends the cart sids to delete as one body built by HttpUtil.createBody; the view hears
     * deleteSuccess only on code 200, and both failure paths just show a toast.
     */
    public void deleteData(List<String> list) {
        RequestBody body = HttpUtil.createBody(list);
        HttpUtil.getInstance().getMallInterface().deleteCartOrder(body).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the toast without touching the view, so it runs even when mViewRef
                        // is null.
                        ToastUtil.showBottom("删除失败");
                    }

                    @Override
                    public void onNext(ResponseBean bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            ToastUtil.showBottom("删除成功");
                            mViewRef.get().deleteSuccess();
                        } else {
                            ToastUtil.showBottom("删除失败");
                        }
                    }
                });
    }

    /**
     * Fetches the spec data for one product id; errors and non-200 replies are dropped with no
     * message, and only a 200 reply reaches onSkuSucceed.
     */
    public void getGoodsSkuBySpusid(String id) {
        HttpUtil.getInstance().getMallInterface().getGoodsDetailSpecification(id).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsDetailSpecificationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GoodsDetailSpecificationBean bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            mViewRef.get().onSkuSucceed(bean);

                        }
                    }
                });
    }

    /**
     * Sends an edit body built by the caller, with loading shown before and closed after either
     * outcome; onUpdateSuccess fires only on code 200, and otherwise an edit-failed toast appears.
     */
    public void updateData(RequestBody body) {
        mViewRef.get().onLoading();
        HttpUtil.getInstance().getMallInterface().updateCartOrder(body).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef == null) {
                            return;
                        }
                        mViewRef.get().closeLoading();
                    }

                    @Override
                    public void onNext(ResponseBean bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        mViewRef.get().closeLoading();
                        if (bean.getCode() == 200) {
                            mViewRef.get().onUpdateSuccess();
                        } else {
                            ToastUtil.showBottom("编辑失败");
                        }
                    }
                });
    }

    /** 预下单 */
    public void prepareOrder(List<CartBeanSub> list, String amount) {
        // Built once and kept final so the very request that was sent is handed to the view, with
        // the server's data, on success.
        final RequestPrepareBean requestPrepareBean = wrapPreOrderData(list, amount);
        RequestBody body = HttpUtil.createBody(requestPrepareBean);
        HttpUtil.getInstance().getMallInterface().prepareOrder(body).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsPrepareBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showBottom("预下单失败");
                    }

                    @Override
                    public void onNext(GoodsPrepareBean bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            GoodsPrepareBean.DataBean dataBean = bean.getData();
                            // A 200 reply without data shows the server message instead of moving
                            // on.
                            if (dataBean != null) {
                                mViewRef.get().onPreOrderSuccess(dataBean, requestPrepareBean);
                            } else {
                                ToastUtil.showBottom(bean.getMessage());
                            }
                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Turns the chosen cart items into one pre-order request, with one entry per item in list
     * order; an empty list gives an empty entry list.
     */
    private RequestPrepareBean wrapPreOrderData(List<CartBeanSub> list, String amount) {
        RequestPrepareBean requestPrepareBean = new RequestPrepareBean();
        // A null or empty amount leaves the request's amount at whatever RequestPrepareBean holds
        // by default.
        if (!TextUtils.isEmpty(amount)) {
            requestPrepareBean.setAmount(amount);
        }
        boolean isLimit = false;
        List<RequestPrepareBean.SpusBean> spus = new ArrayList<>();
        for (CartBeanSub sub : list) {
            RequestPrepareBean.SpusBean spusBean = new RequestPrepareBean.SpusBean();
            // Every entry gets the same top-level amount, read back from the request, not a
            // per-item value.
            spusBean.setAmount(requestPrepareBean.getAmount());
            spusBean.setNumber(sub.getCount());
            spusBean.setSid(sub.getSid());
            spusBean.setSkuSid(sub.getSkuSid());
            spusBean.setSpuSid(sub.getSpuSid());
            spusBean.setImagePath(sub.getImagePath());
            spusBean.setName(sub.getValue());
            spusBean.setTitle(sub.getTitle() + " " + sub.getValue());
            spusBean.setType(sub.getType());
            spusBean.setVersion(sub.getVersion());
            // Example: limitBuying true, limitState "Process" and limitInventoryCount 0 fail the
            // last test, so that entry goes without limit fields.
            if (sub.isLimitBuying() && "Process".equals(sub.getLimitState()) && sub.getLimitInventoryCount() > 0) {
                isLimit = true;
                spusBean.setLimitActivityId(sub.getLimitActivityId());
                spusBean.setLimitBuying(sub.isLimitBuying());
            }
            spus.add(spusBean);
        }
        // The request is marked limit-buy once any entry qualifies; otherwise the flag is left at
        // its default.
        if (isLimit) {
            requestPrepareBean.setLimitBuying(isLimit);
        }
        requestPrepareBean.setSpus(spus);
        return requestPrepareBean;
    }
}
