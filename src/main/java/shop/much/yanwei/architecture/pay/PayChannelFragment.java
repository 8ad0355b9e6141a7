/*
 * Runs the online payment page for one order: it loads the payment channels and the order's coin
 * allowance through PayChannelPresenter, lets the user offset the price with coins, and then asks
 * the server for a WeChat or Alipay payment. A code 200 reply stores sysOrderId and groupSid, then
 * either hands the signed data to the matching SDK or, when coins cover the whole price, goes
 * straight to the coin success path. Alipay results come back through mHandler, WeChat results
 * through a PayEvent on the EventBus, and both end in paySuccess, payCancel or payFailed.
 * Group-buy orders (isGroup) instead query checkOrderStatusNew every second while the status is
 * Pending, then open the group result page.
 */
package shop.much.yanwei.architecture.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.pay.adapter.PayChooseAdapter;
import shop.much.yanwei.architecture.pay.bean.AlipayBean;
import shop.much.yanwei.architecture.pay.bean.PayEvent;
import shop.much.yanwei.architecture.pay.bean.PayStatusBean;
import shop.much.yanwei.architecture.pay.bean.PayWayBean;
import shop.much.yanwei.architecture.pay.bean.WeixinpayBean;
import shop.much.yanwei.architecture.pay.presenter.PayChannelPresenter;
import shop.much.yanwei.architecture.shop.collage.PayCollageSucFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.dialog.ZfbTryAgainDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.DialogUtil;
import shop.much.yanwei.util.DoubleClickUtils;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.toast.ToastTools;

/**
 * Implements the presenter listener so channel and coin lookups report back here; the presenter is
 * built in a field initializer with this fragment, so it exists before onCreate runs.
 */
public class PayChannelFragment extends BaseMainFragment implements PayChannelPresenter.OnPayChannelListener {

    /**
     * Argument keys read back in onCreate; the KEY_FROM value becomes type, which showBack and the
     * foreground listener compare with "1" and "2".
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_FROM = "key_from";
    public static final String KEY_TOTAL_PRICE = "key_total_price";

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout_coin_precedence)
    View layoutCoinPrecedence;
    @BindView(R.id.checkView_coin)
    CheckBox checkCoinUse;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_coin_used)
    TextView tvCoinUsed;
    @BindView(R.id.tv_total_coin)
    TextView tvTotalCoin;

    /**
     * Coin amount sent with each pay request; calculateNeedPay sets it to "0", to all available
     * coins, or to the full amount when coins cover the price.
     */
    private String gold = "0";

    private PayChooseAdapter adapter;
    /**
     * Backing list shared with PayChooseAdapter; dealData refills it in place so the adapter keeps
     * seeing the same list object.
     */
    private List<PayWayBean> channelBeans = new ArrayList<>();

    private IWXAPI mWxApi;
    private String orderId, type, amount;
    /**
     * Stays 0 until a pay request returns code 200; the foreground check and both status queries
     * depend on it.
     */
    private long sysOrderId;
    private boolean isCheckCoin;
    /**
     * Available coins from onCoinLimit; starts at "0" so the BigDecimal arithmetic has a number
     * before the limit arrives.
     */
    private String coin = "0";
    private String coinUsedParse = "可用%s惠点";
    private String coinTotalParse = "(共%s惠点)";

    private PayChannelPresenter presenter = new PayChannelPresenter(this);

    // 提示框
    ZfbTryAgainDialog tryAgainDialog;
    /**
     * Message codes for mHandler; only SDK_PAY_FLAG is ever sent, and SDK_AUTH_FLAG falls through
     * as a no-op.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private boolean isSupportCoin;
    private boolean isGroup;
    private String groupSid;
    private String spuSid;

    /**
     * Plain order payment; onCreate then reads isGroup as false and groupSid and spuSid as null.
     */
    public static PayChannelFragment newInstance(String order, String from, String price) {
        PayChannelFragment fragment = new PayChannelFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ORDER_ID, order);
        args.putString(KEY_FROM, from);
        args.putString(KEY_TOTAL_PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Group-buy variant; the extra keys are literal strings, so onCreate has to read them with
     * exactly the same spellings.
     */
    public static PayChannelFragment newInstance(String order, String from, String price, boolean isGroup, String groupSid,String spuSid) {
        PayChannelFragment fragment = new PayChannelFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ORDER_ID, order);
        args.putString(KEY_FROM, from);
        args.putString(KEY_TOTAL_PRICE, price);
        args.putBoolean("isGroup", isGroup);
        args.putString("groupSid", groupSid);
        args.putString("spuSid",spuSid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            orderId = getArguments().getString(KEY_ORDER_ID);
            type = getArguments().getString(KEY_FROM);
            // Strips the currency sign so amount parses as a BigDecimal, e.g. "¥12.50" becomes
            // "12.50" for calculateCoinUsed and BigDeUtil.sub.
            amount = getArguments().getString(KEY_TOTAL_PRICE).replace("¥", "");
            isGroup = getArguments().getBoolean("isGroup");
            groupSid = getArguments().getString("groupSid");
            spuSid = getArguments().getString("spuSid");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_pay_channel;
    }

    @Override
    public void initView() {
        setTitle("在线支付", v->showBack());
        // Registered here and unregistered in onDestroyView, so payEvent only fires while the view
        // exists.
        EventBus.getDefault().register(this);
        tvTotalPrice.setText(TextUtils.isEmpty(amount) ? "0" : amount);
        initAdapter();
        initData();
        registerAppStatusChange();
    }

    private void registerAppStatusChange() {
        AppUtils.registerAppStatusChangedListener(this, new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                // Only orders with type "1" re-check their status when the app returns to the
                // foreground, only while this page is visible, and only once a pay request has
                // returned a sysOrderId.
                if ("1".equals(type) && isVisible && sysOrderId != 0) {
                    checkOrderStatus();
                }
            }
            @Override
            public void onBackground(Activity activity) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations made in initView, so no callbacks reach a fragment without a
        // view.
        EventBus.getDefault().unregister(this);
        AppUtils.unregisterAppStatusChangedListener(this);
    }

    @Override
    public void onDestroy() {
        // Drops queued poll messages so a delayed getGroupPayStatus does not fire after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Set by the visibility callbacks below and read by the foreground listener to skip status
     * checks while another page is on top.
     */
    boolean isVisible;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        isVisible = true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isVisible = false;
    }

    private void initAdapter() {
        adapter = new PayChooseAdapter(channelBeans);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // Flips the checkbox and isCheckCoin together and recomputes the amount;
        // checkCoinUsedStatus disables this row when coins cannot be used.
        layoutCoinPrecedence.setOnClickListener(v -> {
            if (isCheckCoin) {
                checkCoinUse.setChecked(false);
            } else {
                checkCoinUse.setChecked(true);
            }
            isCheckCoin = !isCheckCoin;
            calculateNeedPay();
        });
    }

    private void initData() {
        showLoading();

        // The two requests are independent: onChannelSuccess fills the list, while the coin data
        // reaches onCoinLimit, which requests getCoinStatus; onCoinSupport is what finally calls
        // showContent.
        presenter.getPayChannel();

        presenter.getCoinData(orderId, type);
    }

    @OnClick(R.id.btn_pay)
    public void onPayChannel(View view) {
        // Ignores rapid repeat taps so a single click sends only one pay request.
        if (!DoubleClickUtils.isDoubleClick()) {
            onPayWay();
        }
    }

    private void onPayWay() {
        // The channel is matched by its paymentMethod string; a value other than the two handled
        // ones shows an error toast and sends nothing.
        PayWayBean payWayBean = adapter.getCurrentPay();
        if (payWayBean == null) {
            ToastUtil.showCenter("请选择支付方式");
            return;
        }
        if (TextUtils.equals("Weixinpay", payWayBean.getPaymentMethod())) {
            weChatPay(orderId);
        } else if (TextUtils.equals("Alipay", payWayBean.getPaymentMethod())) {
            // Alipay runs only after both permissions are granted; a denial or an error in the
            // permission stream shows a toast instead.
            new RxPermissions(_mActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE)
                    .subscribe(granted -> {
                        if (granted) {// 在android 6.0之前会默认返回true
                            aliPay(orderId);
                        } else {
                            ToastUtil.showBottom("请同意sd card，读取手机状态权限");
                        }
                    }, throwable -> {
                        ToastUtil.showBottom("请同意权限");
                    });
        }else {
            ToastTools.showWrongToast(_mActivity,"支付异常");
        }
    }

    private void weChatPay(String order) {
        showDialogLoading();
        // Sends type, order id and gold, so gold must already match the coin choice that
        // calculateNeedPay last computed.
        HttpUtil.getInstance().getCommonInterface().weixinpay(type, order, gold).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<WeixinpayBean>() {
            @Override
            public void onCompleted() {
                //弹窗取消
                dismissDialogLoading();
            }

            @Override
            public void onError(Throwable e) {
                //弹窗取消
                dismissDialogLoading();
                ToastUtil.showBottom("服务器开小差了，请稍后再试");
            }

            @Override
            public void onNext(WeixinpayBean bean) {
                //弹窗取消
                dismissDialogLoading();
                // Code 200 stores the server's sysOrderId and groupSid before launching WeChat, so
                // later status checks query the right order; codes 153001, 152024 and 152017 close
                // the page after the toast, any other code only shows the message.
                if (bean.getCode() == 200) {
                    sysOrderId = bean.getData().getSysOrderId();
                    groupSid = bean.getData().getGroupSid();

                    onWeChat(bean.getData());
                } else if (bean.getCode() == 153001) {
                    ToastUtil.showBottom(bean.getMessage());
                    pop();
                } else if (bean.getCode() == 152024 || bean.getCode() == 152017) {
                    ToastUtil.showBottom(bean.getMessage());
                    pop();
                } else {
                    ToastUtil.showBottom(bean.getMessage());
                }
            }
        });
    }


    private void aliPay(String order) {
        showDialogLoading();
        // Same request and reply handling as weChatPay, but the code 200 branch hands the reply to
        // payV2.
        HttpUtil.getInstance().getCommonInterface().alipay(type, order, gold).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<AlipayBean>() {
            @Override
            public void onCompleted() {
                //弹窗取消
                dismissDialogLoading();
            }

            @Override
            public void onError(Throwable e) {
                //弹窗取消
                dismissDialogLoading();
                ToastUtil.showBottom("服务器开小差了，请稍后再试");
            }

            @Override
            public void onNext(AlipayBean alipayBean) {
                //弹窗取消
                dismissDialogLoading();
                if (alipayBean.getCode() == 200) {
                    sysOrderId = alipayBean.getData().getSysOrderId();
                    groupSid = alipayBean.getData().getGroupSid();

                    payV2(alipayBean);
                } else if (alipayBean.getCode() == 153001) {
                    ToastUtil.showBottom(alipayBean.getMessage());
                    pop();
                } else if (alipayBean.getCode() == 152024 || alipayBean.getCode() == 152017) {
                    ToastUtil.showBottom(alipayBean.getMessage());
                    pop();
                } else {
                    ToastUtil.showBottom(alipayBean.getMessage());
                }
            }
        });
    }

    private void payV2(AlipayBean alipayBean) {
        // When coins cover the whole price there is no sign to pass to Alipay, so the coin success
        // path runs instead.
        if (!alipayBean.getData().isAllCoinPay()) {
            String orderInfo = alipayBean.getData().getSign();
            payV2(orderInfo);
        } else {
            //惠点支付
            payCoinSuccess(alipayBean.getData().getGroupSid(), alipayBean.getData().getOrderId(), alipayBean.getData().isGroup());
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo 服务端后台返回
     */
    public void payV2(final String orderInfo) {
        // An empty sign leaves nothing to pass to PayTask, so the user only sees the server error
        // toast.
        if (TextUtils.isEmpty(orderInfo)) {
            ToastUtil.showBottom("服务器开小差了，请稍后再试");
            return;
        }
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts
        // the result map to mHandler, which handles it on the thread whose looper it was created
        // with.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(_mActivity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        paySuccess();
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        payCancel();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        payFailed();
                    }
                    break;
                case SDK_AUTH_FLAG:
                    break;
                default:
                    break;
            }
        }
    };

    public void onWeChat(WeixinpayBean.DataBean bean) {
        if (!bean.isAllCoinPay()) {
            // The WeChat API object is created and registered once, with the appId from the first
            // reply, and reused on later taps.
            if (null == mWxApi) {
                mWxApi = WXAPIFactory.createWXAPI(_mActivity, bean.getAppId(), true);
                mWxApi.registerApp(bean.getAppId());
            }
            // Both checks return before any request is sent, so sysOrderId is already set but no
            // payment has started.
            if (!mWxApi.isWXAppInstalled()) {
                ToastUtil.showBottom("请先下载安装最新版微信");
                return;
            }
            if (mWxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                ToastUtil.showBottom("当前微信版本不支持支付功能");
                return;
            }
            if (null != mWxApi) {
                // Every request field comes from the server reply; the outcome arrives later as a
                // PayEvent handled in payEvent.
                PayReq req = new PayReq();
                req.appId = bean.getAppId();
                req.partnerId = bean.getPartnerId();
                req.prepayId = bean.getPrePayId();
                req.nonceStr = bean.getNonceStr();
                req.timeStamp = bean.getTimeStamp();
                req.packageValue = bean.getPackageName();
                req.sign = bean.getSign();
                mWxApi.sendReq(req);
            }
        } else {
            //惠点支付
            payCoinSuccess(bean.getGroupSid(), bean.getOrderId(), bean.isGroup());
        }
    }



    /**
     * Group orders confirm the coin payment through the status query; other orders go straight to
     * the success page.
     */
    private void payCoinSuccess(String collageId, String orderId, boolean isSign) {
        if (isGroup) {
            //拼团
            showDialogLoading();
            getGroupPayStatus();
        } else {
            paySuccess();
        }
    }

    /**
     * Marks the first channel as selected by default; an empty list leaves nothing selected, and
     * onPayWay then asks the user to choose.
     */
    private void dealData(List<PayWayBean> beans) {
        channelBeans.clear();
        channelBeans.addAll(beans);
        for (int i = 0; i < beans.size(); i++) {
            PayWayBean bean = beans.get(i);
            if (i == 0) {
                bean.setSelect(true);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChannelSuccess(List<PayWayBean> beans) {
        dealData(beans);
    }

    @Override
    public void onChannelFailed(String error) {
        showError();
    }

    /**
     * Runs once coin support is known; it sets the checkbox state and reveals the content hidden
     * by showLoading in initData.
     */
    @Override
    public void onCoinSupport(boolean isSupport) {
        isSupportCoin = isSupport;
        checkCoinUsedStatus();
        showContent();
    }

    @Override
    public void onCoinLimit(String coinAvailable, String coinTotal) {
        coin = coinAvailable;
        tvCoinUsed.setText(String.format(coinUsedParse, coinAvailable));
        tvTotalCoin.setText(String.format(coinTotalParse, coinTotal));
        presenter.getCoinStatus(orderId, type);
    }

    private void checkCoinUsedStatus() {
        // Coins are pre-selected only when the order supports them and the balance is above zero;
        // otherwise the row is disabled and unchecked.
        BigDecimal coinBig = new BigDecimal(coin);
        if (isSupportCoin && coinBig.doubleValue() > 0) {
            layoutCoinPrecedence.setEnabled(true);
            checkCoinUse.setChecked(true);
            isCheckCoin = true;
        } else {
            layoutCoinPrecedence.setEnabled(false);
            checkCoinUse.setChecked(false);
            isCheckCoin = false;
        }
        calculateCoinUsed();
        calculateNeedPay();
    }

    /**
     * Shows the smaller of coin and amount, e.g. coin "30" with amount "12.50" shows "12.50"; when
     * they are equal amount is shown.
     */
    private void calculateCoinUsed() {
        BigDecimal amountBig = new BigDecimal(amount);
        BigDecimal coinBig = new BigDecimal(coin);
        if (coinBig.compareTo(amountBig) == -1) {
            tvCoinUsed.setText(coin);
        } else {
            tvCoinUsed.setText(amount);
        }
    }

    /**
     * needPay is amount minus coin: with amount 100 and coin 30 and the box checked, gold becomes
     * "30" and the difference is shown; with coin 150 the difference is not above 0, so gold
     * becomes the full amount, "0.00" is shown and setClick(false) is passed to the channel list.
     */
    private void calculateNeedPay() {
        String needPay = BigDeUtil.sub(amount, coin);
        BigDecimal needPayBig = new BigDecimal(needPay);
        if (isSupportCoin) {
            if (checkCoinUse.isChecked()) {
                if (needPayBig.doubleValue() > 0) {
                    gold = coin;
                    tvNeedPay.setText(needPay);
                    adapter.setClick(true);
                } else {
                    gold = amount;
                    tvNeedPay.setText("0.00");
                    dealAllCoinPay();
                    adapter.setClick(false);
                }
            } else {
                gold = "0";
                tvNeedPay.setText(amount);
                dealNotUseCoinPay();

                adapter.setClick(true);
            }
        } else {
            gold = "0";
            tvNeedPay.setText(amount);
            adapter.setClick(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears every select flag while passing the Weixinpay entry to adapter.setCurrentPay, so the
     * all-coin case is routed through the weixinpay request.
     */
    private void dealAllCoinPay() {
        if (channelBeans.size() > 0) {
            for (int i = 0; i < channelBeans.size(); i++) {
                channelBeans.get(i).setSelect(false);
                if (TextUtils.equals("Weixinpay", channelBeans.get(i).getPaymentMethod())) {
                    adapter.setCurrentPay(channelBeans.get(i), false);
                }
            }
        }
    }

    /**
     * Restores the default first-channel selection when the coin box is unchecked.
     */
    private void dealNotUseCoinPay() {
        if (channelBeans.size() > 0) {
            adapter.clearSelect();
            channelBeans.get(0).setSelect(true);
        }
    }

    // 微信相关
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // Events without a pay value are ignored; ERROR is handled exactly like FAILED.
        if (event == null || event.getPay() == null) {
            return;
        }
        switch (event.getPay()) {
            case SUCCESS:
                paySuccess();
                break;
            case CANCEL:
                payCancel();
                break;
            case FAILED:
                payFailed();
                break;
            case ERROR:
                payFailed();
                break;
        }
    }

    /**
     * Called from the foreground listener; shows the loading dialog that the status callbacks
     * later dismiss.
     */
    final void checkOrderStatus() {
        ToastUtil.showBottom("正在为你查询订单状态，请稍后...");
        showDialogLoading();
        if (isGroup) {
            getGroupPayStatus();
        } else {
            getPayStatus();
        }
    }

    /**
     * Drives group polling: message 3 re-queries the status, and isAdded stops the loop once the
     * fragment is detached.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3 && isAdded()) {
                getGroupPayStatus();
            }
        }
    };

    private void getGroupPayStatus() {
        HttpUtil.getInstance().getMallInterface().checkOrderStatusNew(sysOrderId).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<PayStatusBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissDialogLoading();
                ToastUtil.showBottom("查询支付结果异常,请稍后...");
            }

            @Override
            public void onNext(PayStatusBean statusBean) {
                // Pending keeps the loading dialog up and retries after 1000 ms, so the loop runs
                // until the status changes, a request errors or onDestroy clears the queue.
                if (statusBean.getCode() == 200) {
                    if (statusBean != null && statusBean.getData() != null) {
                        if (PayStatusBean.Status.Success == statusBean.getData()) {
                            dismissDialogLoading();
                            // Success replaces this page with the group result page, using the
                            // groupSid stored from the pay reply.
                            startWithPop(PayCollageSucFragment.newInstance(groupSid, orderId, isGroup));
                        } else if (PayStatusBean.Status.Pending == statusBean.getData()) {
                            handler.sendEmptyMessageDelayed(3, 1000);
                        } else {
                            dismissDialogLoading();
                            payFailed();
                        }
                    }
                } else {
                    dismissDialogLoading();
                    payFailed();
                }
            }
        });
    }

    private void getPayStatus() {
        HttpUtil.getInstance().getMallInterface().checkOrderStatusNew(sysOrderId).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<PayStatusBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                //弹窗取消
                dismissDialogLoading();
                ToastUtil.showBottom("查询支付结果异常,请稍后...");
            }

            @Override
            public void onNext(PayStatusBean statusBean) {
                //弹窗取消
                dismissDialogLoading();
                // For non-group orders anything other than Success, including a non-200 code, goes
                // to payFailed.
                if (statusBean.getCode() == 200) {
                    if (statusBean != null && statusBean.getData() != null) {
                        if (PayStatusBean.Status.Success == statusBean.getData()) {
                            paySuccess();
                        } else {
                            payFailed();
                        }
                    }
                } else {
                    payFailed();
                }
            }
        });
    }

    /**
     * Group orders are confirmed with the server before the result page opens; other orders
     * replace this page with PaySuccessFragment.
     */
    private void paySuccess() {
        if (null != tryAgainDialog) {
            tryAgainDialog.dismiss();
        }
        if (isGroup) {
            //拼团
            showDialogLoading();
            getGroupPayStatus();
        } else {
            startWithPop(PaySuccessFragment.newInstance(orderId));
        }
    }

    /**
     * Group orders replace this page with the group result page; other orders push
     * PayDefeatFragment on top, so this page stays on the back stack.
     */
    private void payFailed(){
        if (null != tryAgainDialog) {
            tryAgainDialog.dismiss();
        }
        if (isGroup) {
            startWithPop(PayCollageSucFragment.newInstance(groupSid,orderId,isGroup));
        }else {
            start(PayDefeatFragment.newInstance(orderId));
        }

    }

    /**
     * A cancelled group order opens the defeat page with its group and spu ids; a cancelled normal
     * order takes the failure path.
     */
    private void payCancel() {
        if (null != tryAgainDialog) {
            tryAgainDialog.dismiss();
        }
        if (isGroup){
            start(PayDefeatFragment.newInstance(orderId,isGroup,groupSid,spuSid));
        }else {
            payFailed();
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        showBack();
        return true;
    }

    private void showBack() {
        // Confirming leaves by type: "1" starts MainFragment.newInstance(1) in single-task mode,
        // "2" pops this page, and any other type only closes the dialog.
        DialogUtil.showPayBackDialog(_mActivity, dialog -> {
            dialog.dismiss();
            if ("1".equals(type)) {
                start(MainFragment.newInstance(1), SINGLETASK);
            } else if ("2".equals(type)) {
                pop();
            }
        });
    }
}
