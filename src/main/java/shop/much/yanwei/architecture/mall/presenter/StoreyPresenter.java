/*
 * Loads a mall channel page made of storeys and fills each storey with its content through the
 * attached IStoreyView. getStoreyData fetches the storey list, and wrapStoreyData turns it into a
 * list the view can show, with view types and default colors and spacing. Each storey then gets
 * one follow-up request chosen by its widget style. That request finds the storey in mStoreyBeans
 * by id and either attaches its result with mountDataToRoot or drops the storey through
 * removeStorey, then tells the view. The "7B" navigation storey also keeps paging state (price
 * filters, sort tab, page number) that getNewNaviData and getMoreNaviData share. Both need
 * getNaviGoodsIds to have stored the sort data and the storey id first.
 */
package shop.much.yanwei.architecture.mall.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;

import shop.much.yanwei.architecture.mall.entity.LimitListBean;
import shop.much.yanwei.architecture.mall.entity.MallGroupBean;
import shop.much.yanwei.architecture.mall.entity.NaviBean;
import shop.much.yanwei.architecture.mall.entity.NaviSortBean;
import shop.much.yanwei.architecture.mall.entity.StoreyBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.architecture.mall.view.IStoreyView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

public class StoreyPresenter extends BasePresenter<IStoreyView>{

    /**
     * Sort field names sent with the navigation goods request, PRICE for tab 1 and SALE_NUMBER for
     * tab 2.
     */
    private static final String PRICE = "PRICE";// 价格
    private static final String SALE_NUMBER = "SALE_NUMBER";// 销量
    /**
     * wrapStoreyData gives this value to every storey whose color is empty.
     */
    private String mContainerColor = "#00000000";// 背景颜色
    /**
     * wrapStoreyData gives this value to every storey whose spacing is empty; "7A" and "7B"
     * storeys are forced to "0" instead.
     */
    private String mStoreySpace = "10";// 模块间距
    /**
     * The page's current storey list, replaced on each successful getStoreyData; every follow-up
     * callback looks its storey up here by id.
     */
    private List<StoreyBean> mStoreyBeans;
    /**
     * Sent as "code" with the image-text, goods and limit-image requests.
     */
    private String mChannelCode = "";// 频道标识

    /**
     * Optional price filters; an empty string leaves the key out of both navigation requests.
     */
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Sort direction for the price tab; setNaviTabIndex only changes it when tab 1 is chosen.
     */
    private String mSrotFlag = "DESC";
    /**
     * 0 uses the sort from mNaviSortBean, 1 sorts by price with mSrotFlag, 2 sorts by sales
     * descending; any other value sends no sort keys.
     */
    private int naviTabIndex = 0;

    private static final int PAGE_SIZE = 10;
    /**
     * Set by getNaviGoodsIds; holds the product ids and default sort for both navigation requests,
     * which return early while it is null.
     */
    private NaviSortBean mNaviSortBean;// 导航排序
    /**
     * Id of the last "7B" storey met in getStoreyData; navigation results are mounted onto the
     * storey with this id.
     */
    private String mNaviStoreyId = "";

    /**
     * Current navigation page, counted from 1. getNewNaviData resets it, and getMoreNaviData
     * advances it and rolls it back on a network error.
     */
    private int pageIndex = 1;

    /**
     * Becomes true once wrapStoreyData meets a "7A" storey; while true, removeStorey marks a
     * failed storey as loaded instead of removing it.
     */
    private boolean isIncludeElevator = false;

    /**
     * The list is non-null before any load, so getStoreyBeans returns an empty list until data
     * arrives.
     */
    public StoreyPresenter() {
        mStoreyBeans = new ArrayList<>();
    }

    public void setContainerColor(String containerColor) {
        mContainerColor = containerColor;
    }

    public void setStoreySpace(String storeySpace) {
        mStoreySpace = storeySpace;
    }

    /**
     * Returns the live list, not a copy; each successful load assigns a new list, so a reference
     * kept from before still holds the old storeys.
     */
    public List<StoreyBean> getStoreyBeans() {
        return mStoreyBeans;
    }


    public void setChannelCode(String channelCode) {
        mChannelCode = channelCode;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * Only tab 1 takes srotFlag; for other tabs the argument is ignored and the last price
     * direction is kept. The new settings apply on the next getNewNaviData or getMoreNaviData
     * call.
     */
    public void setNaviTabIndex(int tabIndex, String srotFlag) {
        if (tabIndex == 1) {
            mSrotFlag = srotFlag;
        }
        naviTabIndex = tabIndex;
    }

    /**
     * isUpdate true skips the loading view. The list is cleared and the elevator flag reset before
     * the request so nothing from the previous load carries over; wrapStoreyData sets the flag
     * again if the new list has a "7A" storey.
     */
    public void getStoreyData(String type, boolean isUpdate) {
        if (! isUpdate) {
            mViewRef.get().showLoading();
        }
        mStoreyBeans.clear();
        isIncludeElevator = false;

        HttpUtil.getInstance().getMallInterface()
                .getMallStorey(type, "1")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<StoreyBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mViewRef) {
                            mViewRef.get().showErrorView();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyBean>> response) {
                        if (null == mViewRef) {
                            return;
                        }

                        // A non-200 code and an empty or null list both end in the error view, as
                        // a transport failure does through onError.
                        if (response.getCode() == 200) {
                            mStoreyBeans = response.getData();
                            if (mStoreyBeans != null && mStoreyBeans.size() > 0) {
                                // The wrapped list is assigned before any follow-up starts, so the
                                // follow-up callbacks look up ids in the same list the view shows,
                                // including the inserted sticky header.
                                mStoreyBeans = wrapStoreyData(mStoreyBeans);
                                // Content is shown before any storey data arrives; each follow-up
                                // then updates the view when its own response lands, in any order.
                                mViewRef.get().showContent();
                                mViewRef.get().onStoreySuccess();
                                for (StoreyBean storeyBean : mStoreyBeans) {

                                    if (storeyBean.getWidgetStyle() == null) {
                                        continue;
                                    }

                                    final String storeyId = storeyBean.getId();
                                    String isByShop = storeyBean.getPriceStyle();

                                    // Every storey gets the same page-wide flag, computed by
                                    // wrapStoreyData over the whole list, so a storey placed
                                    // before a "7A" storey still sees true.
                                    storeyBean.setIncludeElevator(isIncludeElevator);

                                    // Price style to show type: empty or "1" gives 1, "2" gives 2,
                                    // "3" gives 3, and any value with a comma, such as "1,2",
                                    // gives 4; any other value leaves the show type as it was.
                                    if (TextUtils.isEmpty(isByShop)) {
                                        storeyBean.setShowType(1);
                                    } else if (isByShop.equals("1")) {
                                        storeyBean.setShowType(1);
                                    } else if (isByShop.equals("2")) {
                                        storeyBean.setShowType(2);
                                    } else if (isByShop.equals("3")) {
                                        storeyBean.setShowType(3);
                                    } else if (isByShop.contains(",")) {
                                        storeyBean.setShowType(4);
                                    }

                                    String widgetStyle = storeyBean.getWidgetStyle();
                                    // Picks one follow-up request per storey by widget style.
                                    // Styles not listed here, including the "7B_HEAD" sticky
                                    // header, get no request.
                                    switch (widgetStyle) {
                                        case "1B":
                                        case "1C":
                                        case "2A":
                                        case "2B":
                                        case "2C":
                                        case "2D":
                                        case "2E":
                                        case "2F":
                                        case "2G":
                                        case "2H":
                                        case "3A":
                                        case "10A":
                                        case "10B":
                                            // Image-text storeys; "7A" below uses the same loader
                                            // and also hands the result to the view's elevator.
                                            getStoreyImgTxtData(storeyId, false);
                                            break;

                                        case "5A":
                                        case "5B":
                                        case "5C":
                                        case "5D":
                                        case "4A":
                                        case "4B":
                                        case "4D":
                                        case "4E":
                                        case "6A":
                                        case "6B":
                                        case "6C":
                                        case "6D":
                                            // Goods list storeys; their success refreshes the
                                            // whole list instead of one position.
                                            getStoreyGoodsData(storeyId);
                                            break;

                                        case "7A":
                                            getStoreyImgTxtData(storeyId, true);
                                            break;

                                        case "12A":
                                            // "12A" first loads image-text content and then
                                            // limit-shop goods, and both end up in one
                                            // LimitListBean.
                                            getLimitImgData(storeyId);
                                            break;

                                        case "7B":
                                            // Stored for the later navigation paging calls; if
                                            // there are several "7B" storeys, the last one set
                                            // here is the one those calls use.
                                            mNaviStoreyId = storeyId;
                                            getNaviGoodsIds(mNaviStoreyId);
                                            break;

                                        case "8A":
                                            getGroupGoods(storeyId);
                                            break;

                                        case "8B":
                                            getGuessLike(storeyId);
                                            break;

                                        case "8C":
                                            getLimitShop(storeyId);
                                            break;
                                    }
                                }
                            } else {
                                mViewRef.get().showErrorView();
                            }
                        } else {
                            mViewRef.get().showErrorView();
                        }
                    }
                });
    }

    /**
     * Fills blank color and spacing with the page defaults and maps each widget style to a view
     * type. The returned list is a new one. It gains one extra header entry per "7B" storey, for
     * example [2A, 7B] becomes [2A(21), header(71), 7B(72)]. Unmatched styles keep whatever type
     * they had. Storeys without a widget style are left out.
     */
    private List<StoreyBean> wrapStoreyData(List<StoreyBean> dataBean) {
        List<StoreyBean> finalBeans = new ArrayList<>();

        for (StoreyBean storeyBean : dataBean) {
            if (storeyBean.getWidgetStyle() == null) {
                continue;
            }
            // Defaults go in before the style switch, so the values forced below for "7A" (spacing
            // and color) and "7B" (spacing) win over both the server value and the default.
            if (TextUtils.isEmpty(storeyBean.getColor())) {
                storeyBean.setColor(mContainerColor);
            }
            if (TextUtils.isEmpty(storeyBean.getSpacing())) {
                storeyBean.setSpacing(mStoreySpace);
            }

            switch (storeyBean.getWidgetStyle()) {
                case "1B":
                    storeyBean.setType(12);
                    break;
                case "1C":
                    storeyBean.setType(13);
                    break;
                case "2A":
                    storeyBean.setType(21);
                    break;
                case "2B":
                    storeyBean.setType(22);
                    break;
                case "2E":
                    storeyBean.setType(24);
                    break;
                case "2F":
                    storeyBean.setType(25);
                    break;
                case "2G":
                    storeyBean.setType(26);
                    break;
                case "2H":
                    storeyBean.setType(122);
                    break;
                case "2C":
                    storeyBean.setType(23);
                    break;
                case "2D":
                    storeyBean.setType(20);
                    break;
                case "3A":
                    storeyBean.setType(31);
                    break;
                case "5A":
                    storeyBean.setType(51);
                    break;
                case "5B":
                    storeyBean.setType(52);
                    break;
                case "5C":
                    storeyBean.setType(53);
                    break;
                case "5D":
                    storeyBean.setType(50);
                    break;
                case "6A":
                    storeyBean.setType(61);
                    break;
                case "6B":
                    storeyBean.setType(62);
                    break;
                case "6C":
                    storeyBean.setType(63);
                    break;
                case "6D":
                    storeyBean.setType(60);
                    break;
                case "4A":
                    storeyBean.setType(41);
                    break;
                case "4B":
                    storeyBean.setType(42);
                    break;
                case "4D":
                    storeyBean.setType(43);
                    break;
                case "4E":
                    storeyBean.setType(44);
                    break;
                case "7A":
                    // Marks the whole page as having an elevator. getStoreyData copies this flag
                    // to every storey, and removeStorey then keeps failed storeys in place.
                    isIncludeElevator = true;
                    storeyBean.setSpacing("0");
                    storeyBean.setColor("#ffffff");
                    storeyBean.setType(70);
                    break;
                case "7B": {
                    // sticky header placed before the navigation storey
                    StoreyBean<List<StoreyGoodsBean>> bean = new StoreyBean<>();
                    bean.setType(71);
                    bean.setSpacing("0");
                    bean.setColor("#ffffff");
                    bean.setWidgetStyle("7B_HEAD");
                    bean.setId("NAVI_STICKY");
                    finalBeans.add(bean);

                    storeyBean.setType(72);
                    storeyBean.setSpacing("0");
                    break;
                }
                case "10A":
                    storeyBean.setType(101);
                    break;
                case "10B":
                    storeyBean.setType(102);
                    break;
                case "8A":
                    // For this style the server's name is replaced by a fixed label; "8B" below
                    // does the same with its own label.
                    storeyBean.setStoreyName("\u7279\u4ef7\u62fc\u56e2");
                    storeyBean.setType(81);
                    break;

                case "8B":
                    storeyBean.setStoreyName("\u731c\u4f60\u559c\u6b22");
                    storeyBean.setType(82);
                    break;

                case "8C":
                    storeyBean.setType(83);
                    break;

                case "12A":
                    storeyBean.setType(121);
                    break;
            }
            // Added after the header, if one was inserted, so a "7B" header always sits directly
            // before its storey.
            finalBeans.add(storeyBean);
        }
        return finalBeans;
    }

    /**
     * Loads image-text content for one storey and mounts it by id. A failure, a non-200 code or an
     * empty list removes the storey through removeStorey. For the elevator storey the same list
     * also goes to the view's elevator before that one position is refreshed.
     */
    private void getStoreyImgTxtData(final String storeyId, final boolean isElvator) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("releaseChannel", 1);
        params.put("code", mChannelCode);
        HttpUtil.getInstance().getMallInterface()
                .getStoreyImgTxtData(storeyId, params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<StoreyImgTxtBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // removeStorey calls mViewRef.get() itself, so it runs only while a view
                        // reference is present.
                        if (null != mViewRef) {
                            removeStorey(storeyId);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyImgTxtBean>> response) {
                        if (null == mViewRef) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            List<StoreyImgTxtBean> storeyImgTxtBeans = response.getData();
                            if (storeyImgTxtBeans != null && storeyImgTxtBeans.size() > 0) {
                                // The position is 0 when the id is no longer in the list; see
                                // mountDataToRoot.
                                int index = mountDataToRoot(storeyId, storeyImgTxtBeans);
                                if (isElvator) {
                                    mViewRef.get().setElvatorData(storeyImgTxtBeans);
                                }
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyId);
                            }
                        } else {
                            removeStorey(storeyId);
                        }
                    }
                });
    }

    /**
     * Loads goods for one goods-list storey. Unlike the other loaders, success refreshes every
     * storey with onStoreySuccess rather than one position with setStoreyByIndex.
     */
    private void getStoreyGoodsData(final String storeyId) {
        // The sticky header id has no goods of its own, so no request is made for it.
        if (storeyId.equals("NAVI_STICKY")) {
            return;
        }

        Map<String, Object> params = new HashMap<>(2);
        params.put("releaseChannel", 1);
        params.put("code", mChannelCode);
        HttpUtil.getInstance().getMallInterface()
                .getStoreyGoodsData(storeyId, params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<StoreyGoodsBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mViewRef) {
                            removeStorey(storeyId);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyGoodsBean>> response) {
                        if (null == mViewRef) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            List<StoreyGoodsBean> storeyGoodsBeans = response.getData();
                            if (storeyGoodsBeans != null && storeyGoodsBeans.size() > 0) {
                                mountDataToRoot(storeyId, storeyGoodsBeans);
                                mViewRef.get().onStoreySuccess();
                            } else {
                                removeStorey(storeyId);
                            }
                        } else {
                            removeStorey(storeyId);
                        }
                    }
                });
    }

    /**
     * Loads the "8A" group-buy storey. The request does not depend on storeyId and always asks for
     * the first 30 entries of type GROUPING; the id only decides which storey receives the list or
     * gets removed.
     */
    public void getGroupGoods(final String storeyId) {
        Map<String, Object> params = new HashMap<>(3);
        params.put("pageIndex", 1);
        params.put("pageSize", 30);
        params.put("groupTypeEnum", "GROUPING");
        HttpUtil.getInstance().getMallInterface()
                .getGroupShop(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<MallGroupBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (null != mViewRef) {
                            removeStorey(storeyId);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<MallGroupBean>> response) {
                        if (null == mViewRef) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            List<MallGroupBean> list = response.getData();
                            if (list != null && list.size() > 0) {
                                int index = mountDataToRoot(storeyId, list);
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyId);
                            }
                        } else {
                            removeStorey(storeyId);
                        }
                    }
                });
    }

    /**
     * Loads the "8B" storey from a request with no parameters; storeyId only decides where the
     * list is mounted or which storey is removed.
     */
    public void getGuessLike(final String storeyId) {
        HttpUtil.getInstance().getMallInterface()
                .getGuessLike()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<StoreyGoodsBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (null != mViewRef) {
                            removeStorey(storeyId);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyGoodsBean>> response) {
                        if (null == mViewRef) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            List<StoreyGoodsBean> list = response.getData();
                            if (list != null && list.size() > 0) {
                                int index = mountDataToRoot(storeyId, list);
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyId);
                            }
                        } else {
                            removeStorey(storeyId);
                        }
                    }
                });
    }

    /**
     * Loads the "8C" storey. Success needs a non-null bean with a non-empty spu list, and then the
     * whole LimitListBean is mounted, not just the list.
     */
    public void getLimitShop(final String storeyId) {
        HttpUtil.getInstance().getMallInterface()
                .getLimitShop()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<LimitListBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (null != mViewRef) {
                            removeStorey(storeyId);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<LimitListBean> response) {
                        if (null == mViewRef) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            LimitListBean limitListBean = response.getData();
                            if (limitListBean != null && limitListBean.getSpuVOList() != null && limitListBean.getSpuVOList().size() > 0) {
                                int index = mountDataToRoot(storeyId, limitListBean);
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyId);
                            }
                        } else {
                            removeStorey(storeyId);
                        }
                    }
                });
    }

    /**
     * Handles a storey whose content failed or came back empty, then asks the view to refresh all
     * storeys. On an elevator page the entry stays and is only marked loaded, so the list keeps
     * its size. Otherwise the first storey with that id is removed and every later storey moves up
     * one position. mViewRef.get() is called without a check, and each caller here checks mViewRef
     * first.
     */
    private void removeStorey(String storeyId) {
        if (isIncludeElevator) {
            for (StoreyBean storeyBean : mStoreyBeans) {
                if (storeyBean.getId().equals(storeyId)) {
                    storeyBean.setLoaded(true);
                    break;
                }
            }
            mViewRef.get().onStoreySuccess();
        } else {
            Iterator<StoreyBean> it = mStoreyBeans.iterator();
            while (it.hasNext()) {
                StoreyBean bean = it.next();
                if (bean.getId().equals(storeyId)) {
                    it.remove();
                    break;
                }
            }
            mViewRef.get().onStoreySuccess();
        }
    }

    /**
     * First step of the "12A" storey: fetches image-text content, then always goes on to
     * getLimitShopWithImg. It passes the list, or null when the request failed, gave a non-200
     * code or returned an empty list. The storey is removed only if the goods step also comes back
     * empty.
     */
    private void getLimitImgData(final String storeyId) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("releaseChannel", 1);
        params.put("code", mChannelCode);
        HttpUtil.getInstance().getMallInterface()
                .getStoreyImgTxtData(storeyId, params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<StoreyImgTxtBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This continues without checking mViewRef because getLimitShopWithImg
                        // checks it in its own callbacks.
                        getLimitShopWithImg(storeyId, null);
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyImgTxtBean>> response) {
                        if (null == mViewRef) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            List<StoreyImgTxtBean> storeyImgTxtBeans = response.getData();
                            if (storeyImgTxtBeans != null && storeyImgTxtBeans.size() > 0) {
                                getLimitShopWithImg(storeyId, storeyImgTxtBeans);
                            } else {
                                getLimitShopWithImg(storeyId, null);
                            }
                        } else {
                            getLimitShopWithImg(storeyId, null);
                        }
                    }
                });
    }

    /**
     * Second step of "12A": fetches limit-shop goods and merges them with the image-text list from
     * the first step. With goods, the server bean is mounted with the images attached, which may
     * be null. Without goods but with images, a new LimitListBean holding only the images is
     * mounted, and with neither the storey is removed. For example, a failed goods request with
     * three banners still shows the storey with those three banners.
     */
    public void getLimitShopWithImg(final String storeyId, final List<StoreyImgTxtBean> imgTxtBeans) {
        HttpUtil.getInstance().getMallInterface()
                .getLimitShopWithImg()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<LimitListBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (null != mViewRef) {
                            if (imgTxtBeans != null) {
                                LimitListBean limitListBean = new LimitListBean();
                                limitListBean.setStoreyImgTxtBeans(imgTxtBeans);
                                int index = mountDataToRoot(storeyId, limitListBean);
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyId);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<LimitListBean> response) {
                        if (null == mViewRef) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            LimitListBean limitListBean = response.getData();
                            if (limitListBean != null && limitListBean.getSpuVOList() != null && limitListBean.getSpuVOList().size() > 0) {
                                limitListBean.setStoreyImgTxtBeans(imgTxtBeans);
                                int index = mountDataToRoot(storeyId, limitListBean);
                                mViewRef.get().setStoreyByIndex(index);
                            } else if (imgTxtBeans != null) {
                                LimitListBean limitListBean1 = new LimitListBean();
                                limitListBean1.setStoreyImgTxtBeans(imgTxtBeans);
                                int index = mountDataToRoot(storeyId, limitListBean1);
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyId);
                            }
                        } else if (imgTxtBeans != null) {
                            LimitListBean limitListBean2 = new LimitListBean();
                            limitListBean2.setStoreyImgTxtBeans(imgTxtBeans);
                            int index = mountDataToRoot(storeyId, limitListBean2);
                            mViewRef.get().setStoreyByIndex(index);
                        } else {
                            removeStorey(storeyId);
                        }
                    }
                });
    }

    /**
     * Fetches the product ids and default sort for the navigation storey. It loads the first goods
     * page only when the id list is non-empty. On a failure, a non-200 code or an empty list, no
     * goods request is made.
     */
    public void getNaviGoodsIds(String storeyId) {
        HttpUtil.getInstance().getMallInterface()
                .getMallNaviIds(storeyId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<NaviSortBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBean<NaviSortBean> bean) {
                        if (null == mViewRef) {
                            return;
                        }

                        if (bean.getCode() == 200) {
                            // Stored even when null or empty; both navigation loaders check it
                            // before sending anything.
                            mNaviSortBean = bean.getData();
                            if (mNaviSortBean != null) {
                                List<String> spuIds = mNaviSortBean.getSpuSids();
                                if (spuIds != null && spuIds.size() > 0) {
                                    getNewNaviData();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Loads page 1 of the navigation goods with the current price filters and sort tab, and
     * replaces the storey's goods with the result.
     */
    public void getNewNaviData() {
        // The reset happens before the early returns, so a later getMoreNaviData asks for page 2
        // even if this call sent nothing.
        pageIndex = 1;

        if (mNaviSortBean == null) {
            return;
        }
        if (TextUtils.isEmpty(mNaviStoreyId)) {
            return;
        }

        Map<String, Object> maps = new HashMap<>();
        if (!TextUtils.isEmpty(maxPrice)) {
            maps.put("maxPrice", maxPrice);
        }
        if (!TextUtils.isEmpty(minPrice)) {
            maps.put("minPrice", minPrice);
        }
        // Tab 0 sends the default sort from mNaviSortBean: sortField only when it is non-empty,
        // sortDir as given.
        if (naviTabIndex == 0) {
            if (! TextUtils.isEmpty(mNaviSortBean.getSortField())) {
                maps.put("sortField", mNaviSortBean.getSortField());
            }
            maps.put("sortDir", mNaviSortBean.getSortDir());
        } else if (naviTabIndex == 1) {
            maps.put("sortField", PRICE);
            maps.put("sortDir", mSrotFlag);
        } else if (naviTabIndex == 2) {
            maps.put("sortField", SALE_NUMBER);
            maps.put("sortDir", "DESC");
        }
        maps.put("pageNo", pageIndex);
        maps.put("pageSize", PAGE_SIZE);
        // The same id list goes with every page; only pageNo changes between pages.
        maps.put("spuSids", mNaviSortBean.getSpuSids());

        RequestBody body = HttpUtil.createBody(maps);
        HttpUtil.getInstance().getMallInterface()
                .getMallNaviGoods(body)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<NaviBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBean<NaviBean> response) {
                        if (null == mViewRef) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            NaviBean naviBean = response.getData();
                            if (naviBean != null) {

                                // More pages are allowed while the current page is below the
                                // total; with totalPages 3, page 1 enables more and page 3
                                // disables it.
                                if (pageIndex < naviBean.getTotalPages()) {
                                    mViewRef.get().nvigationMoreEnable(true);
                                } else {
                                    mViewRef.get().nvigationMoreEnable(false);
                                }

                                List<StoreyGoodsBean> goodsBeans = naviBean.getContent();
                                // Replaces the storey's goods rather than appending; an empty or
                                // null result clears the existing list, if there is one.
                                mountNaviData(mNaviStoreyId, goodsBeans, false);
                                mViewRef.get().setNewNaviData();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the next navigation page with the same filters and sort rules as getNewNaviData. The
     * page goes only to the view; the storey's data in mStoreyBeans is not extended.
     */
    public void getMoreNaviData() {
        if (mNaviSortBean == null) {
            return;
        }
        // The increment comes before the storey id check, so an early return there still leaves
        // the page number advanced.
        pageIndex += 1;
        if (TextUtils.isEmpty(mNaviStoreyId)) {
            return;
        }

        Map<String, Object> maps = new HashMap<>();
        if (!TextUtils.isEmpty(maxPrice)) {
            maps.put("maxPrice", maxPrice);
        }
        if (!TextUtils.isEmpty(minPrice)) {
            maps.put("minPrice", minPrice);
        }
        if (naviTabIndex == 0) {
            if (! TextUtils.isEmpty(mNaviSortBean.getSortField())) {
                maps.put("sortField", mNaviSortBean.getSortField());
            }
            maps.put("sortDir", mNaviSortBean.getSortDir());
        } else if (naviTabIndex == 1) {
            maps.put("sortField", PRICE);
            maps.put("sortDir", mSrotFlag);
        } else if (naviTabIndex == 2) {
            maps.put("sortField", SALE_NUMBER);
            maps.put("sortDir", "DESC");
        }
        maps.put("pageNo", pageIndex);
        maps.put("pageSize", PAGE_SIZE);
        maps.put("spuSids", mNaviSortBean.getSpuSids());

        RequestBody body = HttpUtil.createBody(maps);
        HttpUtil.getInstance().getMallInterface()
                .getMallNaviGoods(body)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<NaviBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment so the next call asks for the same page again.
                        pageIndex -= 1;
                        if (null != mViewRef) {
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<NaviBean> response) {
                        if (null == mViewRef) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            NaviBean naviBean = response.getData();
                            if (naviBean != null) {
                                List<StoreyGoodsBean> data = naviBean.getContent();
                                // An empty page turns off loading more, whatever totalPages says.
                                if (data != null && data.size() > 0) {

                                    if (pageIndex < naviBean.getTotalPages()) {
                                        mViewRef.get().nvigationMoreEnable(true);
                                    } else {
                                        mViewRef.get().nvigationMoreEnable(false);
                                    }

                                    mViewRef.get().setMoreNaviData(data);
                                } else {
                                    mViewRef.get().nvigationMoreEnable(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Attaches data to the first storey whose id matches and returns its position. It returns 0
     * both for a match at position 0 and for no match, and with no match nothing is attached.
     * Callers pass this position to setStoreyByIndex.
     */
    private int mountDataToRoot(String storeyId, Object data) {
        int position = 0;
        if (mStoreyBeans.size() > 0) {
            for (int i = 0; i < mStoreyBeans.size(); i++) {
                StoreyBean storeyBean = mStoreyBeans.get(i);
                if (storeyBean.getId().equals(storeyId)) {
                    storeyBean.setData(data);
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Sets the navigation storey's goods. With isAppend false, a non-empty list replaces the data,
     * and an empty or null list clears the stored list in place if one exists. With isAppend true,
     * items are added to the list already stored. Its only caller, getNewNaviData, passes false.
     */
    private void mountNaviData(String storeyId, List<StoreyGoodsBean> data, boolean isAppend) {
        if (mStoreyBeans.size() > 0) {
            for (StoreyBean storeyBean : mStoreyBeans) {
                if (storeyBean.getId().equals(storeyId)) {
                    if (data != null && data.size() > 0) {
                        if (isAppend) {
                            List<StoreyGoodsBean> list = (List<StoreyGoodsBean>) storeyBean.getData();
                            list.addAll(data);
                        } else {
                            storeyBean.setData(data);
                        }
                    } else {
                        if (isAppend) {
                            List<StoreyGoodsBean> list = (List<StoreyGoodsBean>) storeyBean.getData();
                            list.addAll(data);
                        } else {
                            List<StoreyGoodsBean> list = (List<StoreyGoodsBean>) storeyBean.getData();
                            if (list != null) {
                                list.clear();
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

}
