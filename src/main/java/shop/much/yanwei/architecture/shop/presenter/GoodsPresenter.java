/*
 * Presenter for goods pages: it fetches search results, goods detail, specifications, coupons,
 * commission, cart additions, limit-buy reminders, addresses, freight, delivery-area checks and
 * group-buy detail, and passes each result to one of three listener interfaces or to the attached
 * fragment. Most requests run through RxUtils.rxSchedulerHelper; the group-buy request sets its
 * schedulers itself and delivers on the main thread. Several methods read fields rather than
 * parameters: searchGoods reads minPrice and maxPrice, while getFreight and validateArea read
 * province, city and the other location and goods fields, so those setters must run first. A
 * successful detail load can chain a coupon request, and a group-buy load can start a countdown
 * that lives in mCountDownTimer until cancelTimer stops it.
 */
package shop.much.yanwei.architecture.shop.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.bean.AllAddressBean;
import shop.much.yanwei.architecture.shop.bean.GoodSearchBean;
import shop.much.yanwei.architecture.shop.bean.GoodsContentBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.SupportDeliverBean;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.architecture.shop.collage.GoodsFragment;
import shop.much.yanwei.architecture.shop.collage.IGoodsView;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.bean.CommissionBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.DateUtil;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 商品列表数据获取展示类
 */
public class GoodsPresenter extends BasePresenter<IGoodsView> {
    /**
     * Fragment that shows and hides the loading dialog and receives group-buy data; getGoodsData
     * and the countdown cast it to GoodsFragment, so it must be one when those run.
     */
    private BaseMainFragment baseFragment;

    public void getNewCollageData(){

    }

    public void getMoreCollageData() {

    }

    /**
     * Must be called before getGoodsData, which uses the fragment straight away to show the
     * loading dialog.
     */
    public void setBaseFragment(BaseMainFragment baseFragment){
        this.baseFragment = baseFragment;
    }


    private int currentPage = 1;
    /**
     * Receives searchGoods results; while it is null, responses are dropped without any callback.
     */
    private OnGoodsSearchListener onSearchListener;

    /**
     * Callback pair for searchGoods: a transport error produces onSearchFailed with an empty
     * string, and a non-200 response produces onSearchFailed with the server message.
     */
    public interface OnGoodsSearchListener {

        void onSearchSucceed(List<GoodsContentBean> content);

        void onSearchFailed(String msg);

    }

    /**
     * 根据搜索条件搜素商品
     */
    public void searchGoods(String key, String shopCategorySid, String sort, int currentPage) {
        // Besides the four arguments, the current minPrice and maxPrice fields go into the
        // request, so a filter set earlier still applies until it is reassigned.
        HttpUtil.getInstance().getMallInterface()
                .getGoodsSearchForKey(key, shopCategorySid, sort, currentPage, minPrice, maxPrice)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodSearchBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onSearchListener != null) {
                            onSearchListener.onSearchFailed("");
                        }
                    }

                    @Override
                    public void onNext(GoodSearchBean bean) {
                        if (onSearchListener != null) {
                            // Only code 200 counts as success; the content list is taken from the
                            // response data and passed on unchanged.
                            if (bean.getCode() == 200) {
                                onSearchListener.onSearchSucceed(bean.getData().getContent());
                            } else {
                                onSearchListener.onSearchFailed(bean.getMessage());
                            }
                        }
                    }
                });
    }

    //选择条件
    public String minPrice;
    /**
     * Public price filter read on every searchGoods call; it persists between searches.
     */
    public String maxPrice;




    public OnGoodsSearchListener getOnSearchListener() {
        return onSearchListener;
    }

    public void setOnSearchListener(OnGoodsSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public OnGoodsDetailListener getOnGoodsDetailListener() {
        return onGoodsDetailListener;
    }

    public void setOnGoodsDetailListener(OnGoodsDetailListener onGoodsDetailListener) {
        this.onGoodsDetailListener = onGoodsDetailListener;
    }

    public void setOnCartListener(OnCartListener onCartListener) {
        this.onCartListener = onCartListener;
    }



    /**
     * Shared by the detail, specification, coupon, commission, address, freight and area-check
     * requests, so a single screen receives all of those results.
     */
    private OnGoodsDetailListener onGoodsDetailListener;

    /**
     * Each request method calls only its own subset of these callbacks; some failures, such as
     * commission or freight errors, trigger no callback at all.
     */
    public interface OnGoodsDetailListener {

        void onAddressSuccess(List<AddressBean> addressList);

        void onAddressEmpty();

        void onGoodsDetailSucceed(GoodsDetailBean.DataBean goodsBean);

        void onGoodsDetailFailed(String msg);

        void onSpecificationSucceed(GoodsDetailSpecificationBean goodsSpecification);

        void onSpecificationFailed(String msg);

        void loadCoupon(List<CouponBean> data);

        void onCommissionSuccess(CommissionBean data);

        void onFreightSuccess(String data);

        void onAreaSupportDeliver(int msgCode, String msg);
    }

    /**
     * 获取商品详情数据
     *
     * @param sid 商品ID
     */
    public void getGoodsDetailBySid(String sid) {
        //获取商品详情
        HttpUtil.getInstance().getMallInterface()
                .getGoodsDetail(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onGoodsDetailListener != null) {
                            onGoodsDetailListener.onGoodsDetailFailed("");
                            // String.valueOf keeps the log call working when the exception message
                            // is null.
                            Log.e("gw", String.valueOf(e.getMessage()));
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GoodsDetailBean bean) {
                        if (onGoodsDetailListener != null) {
                            // Success needs both code 200 and non-null data; anything else is
                            // reported through onGoodsDetailFailed with the server message.
                            if (bean.getCode() == 200 && bean.getData() != null) {
                                onGoodsDetailListener.onGoodsDetailSucceed(bean.getData());
                                //不是限时购、也不团购的时候才去获取优惠券
                                GoodsDetailBean.DataBean entity = bean.getData();
                                // A goods item counts as limit-buy if either the flag is set or
                                // limit-buy info is present.
                                boolean isLimit = entity.isInLimitBuy() || entity.getLimitBuyInfo() != null;
                                // Group type 6 marks the group-buy case.
                                boolean isGroup = entity.getGroupType() == 6;
                                // Coupons are requested only when neither case applies; for
                                // example, group type 6 with no limit-buy info skips
                                // getCouponData, so loadCoupon is never called for that item.
                                if(!(isLimit || isGroup)){
                                    getCouponData(entity.getSid());
                                }
                            } else {
                                onGoodsDetailListener.onGoodsDetailFailed(bean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取商品佣金价格
     *
     * @param sid 商品ID
     */
    public void getCommissionPrice(String sid) {
        // The channel from AppConfig is sent together with the goods id.
        String channel = AppConfig.getInstance().getChannel();
        HttpUtil.getInstance().getApiService()
                .getCommissionPrice(channel, sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CommissionBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so the listener hears nothing when the commission
                    // request fails.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<CommissionBean> bean) {
                        // onCommissionSuccess fires only for code 200 with non-null data; every
                        // other response is silently dropped.
                        if (bean.getCode() == 200) {
                            CommissionBean data = bean.getData();
                            if (data != null) {
                                if (onGoodsDetailListener != null) {
                                    onGoodsDetailListener.onCommissionSuccess(data);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 获取商品优惠券数据
     *
     * @param sid 商品ID
     */
    public void getCouponData(String sid) {
        HttpUtil.getInstance().getMallInterface()
                .getCouponGoods(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CouponBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onGoodsDetailListener != null) {
                            onGoodsDetailListener.loadCoupon(null);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<CouponBean>> bean) {
                        // Non-200, null data and an empty list are all folded into
                        // loadCoupon(null), so the listener should treat null as no coupons rather
                        // than expect an empty list.
                        if (bean.getCode() == 200 && bean.getData() != null && bean.getData().size() > 0) {
                            if (onGoodsDetailListener != null) {
                                onGoodsDetailListener.loadCoupon(bean.getData());
                            }
                        } else {
                            if (onGoodsDetailListener != null) {
                                onGoodsDetailListener.loadCoupon(null);
                            }
                        }
                    }
                });
    }

    /**
     * 获取商品规格参数数据
     *
     * @param sid 商品ID
     */
    public void getGoodsSpecificationBySid(String sid) {
        HttpUtil.getInstance().getMallInterface()
                .getGoodsDetailSpecification(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsDetailSpecificationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onGoodsDetailListener != null) {
                            onGoodsDetailListener.onSpecificationFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GoodsDetailSpecificationBean bean) {
                        if (onGoodsDetailListener != null) {
                            // The whole response bean, not just its data, is passed on success.
                            if (bean.getCode() == 200) {
                                onGoodsDetailListener.onSpecificationSucceed(bean);
                            } else {
                                onGoodsDetailListener.onSpecificationFailed(bean.getMessage());
                            }
                        }
                    }
                });
    }


    /**
     * Receives addShopCart results; a null listener drops them.
     */
    private OnCartListener onCartListener;

    public interface OnCartListener {

        void onCartSuccess();

        void onCartError(String msg);
    }

    /**
     * 加入购物车
     */
    public void addShopCart(Map<String, Object> params) {
        // The caller's parameter map is serialized into the request body by HttpUtil.createBody.
        RequestBody body = HttpUtil.createBody(params);
        HttpUtil.getInstance().getMallInterface()
                .addCartOrder(body)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onCartListener != null) {
                            // Transport failures report this fixed message instead of the
                            // exception text.
                            onCartListener.onCartError("系统异常，加入购物车失败");
                        }
                    }

                    @Override
                    public void onNext(ResponseBean bean) {
                        if (onCartListener != null) {
                            if (bean.getCode() == 200) {
                                onCartListener.onCartSuccess();
                            } else {
                                onCartListener.onCartError(bean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 设置限时购提醒接口
     */
    public void remandLimit(String skuId,String time) {
        // Sends the SKU and reminder time; there is no listener, so the caller gets no result.
        HttpUtil.getInstance().getMallInterface()
                .setLimitShopRemind(skuId,time)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Success is only logged; other codes are not acted on here.
                        if (baseBean.getCode() == 200){
                            Log.i("tag","限时购提醒设置成功");
                        }
                    }
                });
    }

    /**
     * 获取收货地址
     */
    public void getAllAddress() {
        // Every outcome other than a non-empty list on code 200, including an error, a non-200
        // code or a null or empty list, ends in onAddressEmpty.
        HttpUtil.getInstance().getApiService()
                .getAllAddress()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<AllAddressBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onGoodsDetailListener != null) {
                            onGoodsDetailListener.onAddressEmpty();
                        }
                    }

                    @Override
                    public void onNext(AllAddressBean bean) {
                        if (onGoodsDetailListener != null) {
                            if (bean.getCode() == 200) {
                                List<AddressBean> dataBeans = bean.getData();
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    onGoodsDetailListener.onAddressSuccess(dataBeans);
                                } else {
                                    onGoodsDetailListener.onAddressEmpty();
                                }
                            } else {
                                onGoodsDetailListener.onAddressEmpty();
                            }
                        }
                    }
                });
    }

    /**
     * Location and goods fields that getFreight and validateArea read at call time; they start as
     * empty strings and a count of 1.
     */
    private String province = "";
    private String city = "";
    private String skuId = "";
    private String spuId = "";
    private int count = 1;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 获取运费
     */
    public void getFreight() {
        // The five current field values are packed into a map and sent as-is, so stale values from
        // an earlier selection go out unless the setters ran first.
        Map<String, Object> map = new HashMap<>(5);
        map.put("province", province);
        map.put("city", city);
        map.put("skuId", skuId);
        map.put("spuId", spuId);
        map.put("count", count);

        HttpUtil.getInstance().getApiService()
                .getFreight(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; onFreightSuccess is not called.
                        Log.i("tag", "Throwable=" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBean<String> bean) {
                        // onFreightSuccess receives the freight string only on code 200, and it
                        // may be null if the data is null.
                        if (bean.getCode() == 200) {
                            String freight = bean.getData();
                            Log.i("tag", "freight=" + freight);
                            if (onGoodsDetailListener != null) {
                                onGoodsDetailListener.onFreightSuccess(freight);
                            }
                        }
                    }
                });
    }

    /**
     * Uses the province and city fields but the spuId argument rather than the field; city is sent
     * under areaNames and spuId under spuIds.
     */
    public void validateArea(String spuId) {
        Map<String, Object> body = new HashMap<>(3);
        body.put("province", province);
        body.put("areaNames", city);
        body.put("spuIds", spuId);
        RequestBody requestBody = HttpUtil.createBody(body);
        HttpUtil.getInstance().getApiService()
                .validateArea(requestBody)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<SupportDeliverBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error, a non-200 code and null data all report message code
                        // 1 with an empty message.
                        onGoodsDetailListener.onAreaSupportDeliver(1, "");
                    }

                    @Override
                    public void onNext(ResponseBean<SupportDeliverBean> bean) {
                        if (bean.getCode() == 200) {
                            SupportDeliverBean data = bean.getData();
                            if (data != null) {
                                // Only a 200 response with data forwards the server's own message
                                // code and text.
                                onGoodsDetailListener.onAreaSupportDeliver(data.getMsgCode(), data.getMsg());
                            } else {
                                onGoodsDetailListener.onAreaSupportDeliver(1, "");
                            }
                        } else {
                            onGoodsDetailListener.onAreaSupportDeliver(1, "");
                        }
                    }
                });
    }


    /**
     * Countdown tick period in milliseconds.
     */
    private static final int INTERVAL = 1000;
    /**
     * The single running countdown; startTimer replaces it and cancelTimer clears it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * 限时购或拼团抢购时间拼接
     */
    public String appendLimitTitle(LimitBuyInfo limitBuyInfo,String title){
            // Prefixes the title with a countdown sentence for the Advance and Process states, and
            // returns the title unchanged for any other state or a null state.
            StringBuilder builder = new StringBuilder();
            if(limitBuyInfo.getState() != null) {
                switch (limitBuyInfo.getState()) {
                    case Advance:
                        // The interval between the start time and the server time, as computed by
                        // TimeUtils, is turned into display text by DateUtil.getTimeStr.
                        long interlTime = TimeUtils.getIntervalTime(limitBuyInfo.getStartTime(), limitBuyInfo.getServerTime(), 1, TimeUtils.DEFAULT_YMDHMS);
                        builder.append("优选秒杀！还有");
                        builder.append(DateUtil.getTimeStr(interlTime));
                        builder.append("开始抢购,");
                        builder.append(title);
                        break;
                    case Process:
                        // Same calculation as above, but against the end time, for a sale already
                        // in progress.
                        long endTime = TimeUtils.getIntervalTime(limitBuyInfo.getEndTime(), limitBuyInfo.getServerTime(), 1, TimeUtils.DEFAULT_YMDHMS);
                        builder.append("优选秒杀！还剩");
                        builder.append(DateUtil.getTimeStr(endTime));
                        builder.append("恢复原价,");
                        builder.append(title);
                        break;
                    default:
                        builder.append(title);
                        break;
                }
            } else {
                builder.append(title);
            }

        return builder.toString();
    }


    /**
     * 获取拼团数据
     */
    public void getGoodsData(String gid) {
        // The loading dialog is shown before the request and dismissed in both onError and onNext.
        baseFragment.showDialogLoading();
        // Subscription and unsubscription run on the io scheduler and results arrive on the
        // Android main thread, so the fragment calls below happen on the UI thread.
        HttpUtil.getInstance().getMallInterface()
                .getCollageGoodsDetail(gid)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<GoodsDetailBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    baseFragment.dismissDialogLoading();
                }

                @Override
                public void onNext(GoodsDetailBean bean) {
                    baseFragment.dismissDialogLoading();
                    // On code 200 the data goes to the fragment; a countdown starts only for group
                    // type 5 with a non-empty countdown string, and every other case immediately
                    // marks the group-buy time as ended.
                    if(bean.getCode() == 200){
                        ((GoodsFragment)baseFragment).setGoodsData(bean);

                        //启动限时购倒计时
                        if(bean.getData().getGroupType() == 5
                                &&!TextUtils.isEmpty(bean.getData().getGroupCountDownOpen())){
                            startTimer(bean.getData().getGroupCountDownOpen());
                        } else {
                            ((GoodsFragment)baseFragment).onCollageTimeEnd();
                        }
                    } else {
                        // Any non-200 response only shows the server message in a centered toast
                        // and leaves the fragment's data untouched.
                        ToastUtil.showCenter(bean.getMessage());
                    }
                }
            });
    }


    /**
     * 启动计时器
     * @param endTime 剩余毫秒数
     */
    private void startTimer(String endTime) {
        // The string is read as remaining milliseconds; a non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        long limitTime = Long.valueOf(endTime);
        // Zero or negative remaining time skips the timer and ends the countdown at once.
        if (limitTime > 0) {
            ((GoodsFragment)baseFragment).updateLimitTime(formatTime(limitTime));

            // Start of the countdown on the wall clock; each tick recomputes the remaining time
            // from it instead of using millisUntilFinished.
            final long beforeTime = System.currentTimeMillis();

            // Any earlier timer is stopped first so that only one countdown ever updates the
            // fragment.
            cancelTimer();
            mCountDownTimer = new CountDownTimer(limitTime, INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, with limitTime 5000 and 2300 ms elapsed, intervalTime is 2700,
                    // and formatTime shows 00时00分02秒.
                    final long intervalTime = limitTime - (System.currentTimeMillis() - beforeTime);
                    if (intervalTime > 0) {
                        if (baseFragment!= null) {
                            ((GoodsFragment)baseFragment).updateLimitTime(formatTime(intervalTime));
                        }
                    } else {
                        if (baseFragment!= null) {
                            ((GoodsFragment)baseFragment).onCollageTimeEnd();
                        }
                    }

                }

                // Fires when CountDownTimer reaches zero, even if no tick saw a non-positive
                // interval.
                @Override
                public void onFinish() {
                    if (baseFragment!= null) {
                        ((GoodsFragment)baseFragment).onCollageTimeEnd();
                    }
                }
            }.start();

        } else {
            if (baseFragment!= null) {
                ((GoodsFragment)baseFragment).onCollageTimeEnd();
            }

        }
    }

    /**
     * Splits the milliseconds into whole days, hours, minutes and seconds and drops any leftover
     * milliseconds; for example, 90061000 gives 1天01时01分01秒, while 3661000 has zero days and so
     * omits the day part.
     */
    private String formatTime(long timeLong) {
        int day = (int) (timeLong / (1000 * 60 * 60 * 24));
        int hour = (int) (timeLong % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
        int minute = (int) (timeLong % (1000 * 60 * 60) / (1000 * 60));
        int second = (int) (timeLong % (1000 * 60) / 1000);
        if (day <= 0) {
            return String.format("距结束:  %02d时%02d分%02d秒", hour, minute, second);
        }
        return String.format("距结束:  %s天%02d时%02d分%02d秒", day, hour, minute, second);
    }

    /**
     * Stops further onTick and onFinish callbacks; a second call finds the field null and does
     * nothing.
     */
    public void cancelTimer(){
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer= null;
        }
    }
}
