/*
 * Drives a product detail page. It loads the goods record, its SKU specifications, commission
 * figures, the user's addresses and comments, and shows them in a banner, price rows, share and
 * coupon areas, and a lazily loaded web view below the slide-open section. Requests go out through
 * a GoodsPresenter that holds this fragment as both of its listeners, and each answer lands in one
 * of the overridden callbacks. Several answers can arrive in any order, so flags such as
 * isMaxCommissioned, isLoadAddress and isAreaSupportDeliver let the later one pick up work left by
 * the earlier. Buy-button state, cart totals and navigation are handed to the parent
 * GoodsDetailMainFragment.
 */
package shop.much.yanwei.architecture.shop;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.GoodShareActivity;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.architecture.mine.AddressManagerFragment;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.shop.collage.GoodsCommentAdapter;
import shop.much.yanwei.architecture.shop.adapter.GoodsCommentHeadAdapter;
import shop.much.yanwei.architecture.shop.collage.GoodsViewPagerAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsBottomCommentBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.viewmodel.GoodsViewModel;
import shop.much.yanwei.architecture.shop.collage.CollageRemandView;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponGetDialog;
import shop.much.yanwei.architecture.shop.presenter.GoodsPresenter;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.CommissionBean;
import shop.much.yanwei.bean.MuchJsInterface;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.dialog.GoodsDetailAddressDialog;
import shop.much.yanwei.dialog.PriceIntroDialog;
import shop.much.yanwei.dialog.distribution.GuestRemindDialog;
import shop.much.yanwei.helper.RecyclerViewHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.popup.PopCopy;
import shop.much.yanwei.popup.PopupGoodSpecification;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.ItemWebView;
import shop.much.yanwei.widget.SlideDetailsLayout;
import shop.much.yanwei.widget.TextOverseasView;
import shop.much.yanwei.widget.YanweiTextView;

/**
 * The fragment is the target of the presenter's detail and cart callbacks, the slide layout's
 * open/close events and the specification popup's SKU, cart and buy callbacks, so most of its
 * methods run in answer to one of those.
 */
public class GoodsDetailFragment extends BaseMainFragment implements GoodsPresenter.OnGoodsDetailListener
        , SlideDetailsLayout.OnSlideDetailsListener, PopupGoodSpecification.OnCallSkuBeanListener, GoodsPresenter.OnCartListener {

    /**
     * Argument key under which newInstance stores the goods sid that every request in
     * onLazyInitView uses.
     */
    public static String KEY_SID = "sid";
    /**
     * Argument key for an optional specification code; when present, onSpecificationSucceed
     * preselects the SKU carrying that code instead of waiting for the user.
     */
    public static final String SPECAIL_CODE = "specific_code"; // 专零售规格code

    @BindView(R.id.tv_details_img_txt)
    TextView tvDetailsImageTxt;
    @BindView(R.id.goods_banner)
    ViewPager goodsBanner;
    @BindView(R.id.frame_action)
    FrameLayout frameAction;
    @BindView(R.id.frame_recommend_layout)
    FrameLayout frameRecommendLayout;
    @BindView(R.id.tv_details_goods_price_)
    TextView tvDetailsGoodsPrice_;
    @BindView(R.id.tv_details_goods_price)
    TextView tvDetailsGoodsPrice;
    @BindView(R.id.sv_goods_info)
    ScrollView scrollView;
    @BindView(R.id.web_goods_main)
    ItemWebView webView;
    @BindView(R.id.pre_address_tv)
    TextView preAddressTv;
    @BindView(R.id.support_deliver_tv)
    TextView supportDeliverTv;

    @BindView(R.id.sv_switch)
    SlideDetailsLayout svSwitch;

    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_goods_title)
    TextOverseasView tvGoodsTitle;
    @BindView(R.id.tv_details_goods_subtitle)
    TextView tvDetailsGoodsSubtitle;
    @BindView(R.id.view_line_coupon)
    View viewLineCoupon;
    @BindView(R.id.freight_tv)
    TextView mFreightTv;
    @BindView(R.id.iv_go_group_)
    ImageView ivGoGroup;
    @BindView(R.id.become_pusher_btn)
    TextView mBecomePushBtn;
    @BindView(R.id.share_friend_btn)
    ImageView mShareFriendBtn;
    @BindView(R.id.share_circle_btn)
    ImageView mShareCircleBtn;
    @BindView(R.id.layout_good_specification)
    RelativeLayout mSkuLayout;
    @BindView(R.id.rl_expensive)
    RelativeLayout rlExpensive;
    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.ic_share)
    ImageView mSharePrefixImg;
    @BindView(R.id.push_huidian)
    TextView mPushHuiDianTv;
    @BindView(R.id.share_layout)
    View mShareLayout;
    @BindView(R.id.tv_share_or_coin)
    TextView tvShareOrCoin;
    @BindView(R.id.tv_employee_goods)
    View tvEmployeeGoodsShare;
    @BindView(R.id.activity_txt)
    TextView tvActionTitle;
    @BindView(R.id.tv_most_earn)
    TextView tvMostEarn;
    @BindView(R.id.tv_least)
    TextView tvLeast;

    @BindView(R.id.tv_good_comment_rate)
    TextView tvGoodCommentRate;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.employ_price_marker)
    TextView tvEmployPriceMarker;

    @BindView(R.id.ly_coupon)
    LinearLayout lyCoupon;
    @BindView(R.id.tv_coupon_1)
    TextView tvCoupon1;
    @BindView(R.id.tv_coupon_2)
    TextView tvCoupon2;
    @BindView(R.id.tv_coupon_3)
    TextView tvCoupon3;
    @BindView(R.id.rv)
    RecyclerView rvComment;
    @BindView(R.id.ll_go_comment)
    LinearLayout llGoComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_comments_number)
    TextView tvCommentsNumber;
    @BindView(R.id.ll_has_comment)
    LinearLayout layoutHasComment;
    @BindView(R.id.rl_no_comment)
    RelativeLayout layoutNoComment;
    @BindView(R.id.goodsdetails_comment_go)
    YanweiTextView tvArrow;

    @BindView(R.id.sku_group_name)
    TextView tvSkuSpecificationName;

    @BindView(R.id.ry_head)
    RecyclerView ryHead;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    GoodsViewModel viewModel;

    /**
     * Banner sources in display order: the video path, if any, at index 0 followed by the images,
     * so its size drives the page counter and offscreen limit.
     */
    private List<String> total = new ArrayList<>();

    private GoodsViewPagerAdapter bannerAdapter;
    /**
     * Latest goods record from onGoodsDetailSucceed; null until the first detail answer arrives,
     * and replaced on every reload.
     */
    private GoodsDetailBean.DataBean dataBean;
    private WebSettings webSetting;
    private PopCopy copyPop;

    /**
     * Goods sid read from the arguments in onCreate and used for detail, specification,
     * commission, area and web page requests.
     */
    String goodSid;
    /**
     * Specification code currently chosen; starts from the argument and is overwritten by onPopSku
     * with each selected SKU's code.
     */
    private String mSpecificCode;
    /**
     * Created with the fragment, so the constructor can register this instance as its listeners
     * before any request is made.
     */
    GoodsPresenter presenter = new GoodsPresenter();

    CollageRemandView collageRemandView;

    /**
     * Child fragment placed in frame_action while the goods is in a limited-time sale; created
     * once and then only updated.
     */
    LimitFragment limitFragment;
    /**
     * Set once the web view has been configured and loaded, so reopening the slide layout does not
     * reload the page.
     */
    private boolean loadOne;
    private RecommendFragment recommendFragment;
    private ShareContentBean shareContentBean;
    /**
     * Image paths only, without the video; PhotoViewFragment receives this list and an index into
     * it.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Set by either address callback; onGoodsDetailSucceed checks it to request the specifications
     * again when addresses came back first.
     */
    private boolean isLoadAddress = false;
    private ArrayList<AddressBean> mAddressBeans = new ArrayList<>();
    /**
     * False until onAreaSupportDeliver reports a nonzero status; while false no freight is
     * requested and the freight label reads "不限".
     */
    private boolean isAreaSupportDeliver = false;

    /**
     * SKU currently selected; null until one is picked or auto-selected, and addShopCart and onBuy
     * refuse to proceed while it is null.
     */
    private GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean;
    /**
     * The initial load passes false so the specification popup stays hidden; the click on the
     * specification row passes true, and onSpecificationSucceed resets it after showing the popup
     * once.
     */
    private boolean isShowSpePopup;// 初始化加载规格不弹出显示，只在点击时弹出显示
    private PopupGoodSpecification specificationPop;
    private AddressBean mCurrentAddress;

    /**
     * Records that the commission answer has arrived, so a detail answer that comes later can
     * still copy maxCommission into the goods record.
     */
    private boolean isMaxCommissioned; //是否已经获取到返利金额
    private String maxCommission;
    private List<CommissionBean.Commission> mCommissionList;

    /**
     * Registering here means answers to requests issued from any later lifecycle step always reach
     * this instance.
     */
    public GoodsDetailFragment() {
        presenter.setOnGoodsDetailListener(this);
        presenter.setOnCartListener(this);
    }

    public CollageRemandView getCollageRemandView(){
        return collageRemandView;
    }

    /**
     * Builds the fragment with only the goods sid; the specification code argument stays absent,
     * so no SKU is preselected unless there is a single one.
     */
    public static GoodsDetailFragment newInstance(String sid) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SID, sid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory but also stores a specification code that
     * onSpecificationSucceed uses to preselect the matching SKU.
     */
    public static GoodsDetailFragment newInstance(String sid, String specificCode) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SID, sid);
        args.putString(SPECAIL_CODE, specificCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Teardown order: EventBus registration from initView, both countdown subscriptions, then
        // the web view, whose JS interface name must match the one added in initWebView, then the
        // copy popup, and only then the superclass.
        EventBus.getDefault().unregister(this);
        if (mGroupStartSub != null) {
            mGroupStartSub.unsubscribe();
            mGroupStartSub = null;
        }
        if (mGroupEndSub != null) {
            mGroupEndSub.unsubscribe();
            mGroupEndSub = null;
        }
        // The web view is released even if initWebView never ran, because the slide layout was
        // never opened.
        if (webView != null) {
            webView.removeAllViews();
            webView.removeJavascriptInterface("javaInterface");
            webView.destroy();
        }
        if (copyPop != null) {
            copyPop.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent is cast to GoodsDetailMainFragment, so this fragment must be hosted as a
        // child of that class; without arguments mParentFragment stays null and later calls on it
        // would fail.
        if (getArguments() != null) {
            goodSid = getArguments().getString(KEY_SID);
            mSpecificCode = getArguments().getString(SPECAIL_CODE);
            mParentFragment = (GoodsDetailMainFragment) getParentFragment();
        }
    }

    /**
     * Retry path after onGoodsDetailFailed showed the error state: shows loading again and repeats
     * only the detail request.
     */
    @Override
    public void reLoading() {
        mParentFragment.showLoading();
        presenter.getGoodsDetailBySid(goodSid);
    }

    GoodsDetailMainFragment mParentFragment;

    /**
     * Registers for EventBus here so the sticky address events are delivered; onDestroyView
     * unregisters.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    /**
     * Order matters: the banner adapter and specification popup must exist before the detail
     * request, because onGoodsDetailSucceed fills the adapter, updates the popup header and
     * requests specifications.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        mParentFragment.showLoading();
        // Tapping the comment summary asks the parent to switch to its page with index 2.
        llGoComment.setOnClickListener(view ->
                mParentFragment.goTargetFragment(2)
        );

        initBanner();

        specificationPop = new PopupGoodSpecification(_mActivity, true, this);
        specificationPop.setPopupGravity(Gravity.BOTTOM);
        svSwitch.setOnSlideDetailsListener(this);

        // Four requests leave at once and may answer in any order: detail, commission, addresses,
        // and the spu id stored in the presenter for later freight and cart calls.
        presenter.getGoodsDetailBySid(goodSid);
        presenter.getCommissionPrice(goodSid);
        presenter.getAllAddress();
        presenter.setSpuId(goodSid);
    }

    /**
     * The adapter is created once here; onGoodsDetailSucceed later fills it with the total list.
     */
    private void initBanner() {
        bannerAdapter = new GoodsViewPagerAdapter(_mActivity);
        goodsBanner.setAdapter(bannerAdapter);
        // A tapped banner item is matched by URL against imgUrls, so the photo viewer opens at the
        // image's own index; the video at total index 0 has no entry in imgUrls and opens nothing.
        bannerAdapter.setOnAdapterItemClickListener((view, position) -> {
            String url = bannerAdapter.getItem(position);
            for (int i = 0; i < imgUrls.size(); i++) {
                if (url.equals(imgUrls.get(i)) && mParentFragment != null) {
                    mParentFragment.start(PhotoViewFragment.newInstance(imgUrls, i));
                    break;
                }
            }
        });
        goodsBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Playback follows the page: landing on an ".mp4" source restarts the adapter's
            // player; any other page pauses it and shows the group reminder view again.
            @Override
            public void onPageSelected(int position) {
                String urlPath = bannerAdapter.getItem(position);
                if(urlPath.endsWith(".mp4")){
                    bannerAdapter.onRestart();
                }else {
                    if(collageRemandView!=null){
                        collageRemandView.visibleRemandView(true);
                    }
                    bannerAdapter.onPause();
                }
                // position + 1 is added as integers before the string joins, so page index 2 of 5
                // sources reads "3/5".
                tvDetailsImageTxt.setText(position + 1 + "/" + total.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the info section to the top and closes the slide layout, used by the back-to-top
     * button.
     */
    public void scrollTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }

        if (svSwitch != null) {
            svSwitch.smoothClose(true);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_detail;
    }

    /**
     * Configures the web view that shows the goods' HTML detail; it is called once, from
     * onStatucChanged the first time the slide layout opens.
     */
    @SuppressLint({ "JavascriptInterface", "addJavascriptInterface" })
    public void initWebView() {
        webView.setFocusable(false);
        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(true);
        // 支持缩放
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        // 调整到适合webview大小(不一定有效)
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        // 应用可以关联缓存
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // DOM存储开启
        webSetting.setDomStorageEnabled(true);
        // 设置编码
        webSetting.setDefaultTextEncodingName("UTF-8");
        // 定位开启
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The app marker is appended to the existing user agent string rather than replacing it.
        String ua = webSetting.getUserAgentString();
        webSetting.setUserAgentString(ua + "; yanweihao_native_android");

        // Exposes MuchJsInterface to page scripts under the name "javaInterface"; onDestroyView
        // removes it under the same name.
        webView.addJavascriptInterface(new MuchJsInterface(this), "javaInterface");
        Log.i("gw", "url:" + C.GOODS_INFO_HTML + goodSid);
        // The goods sid is appended straight onto C.GOODS_INFO_HTML, followed by the build channel
        // as a separate query parameter.
        webView.loadUrl(C.GOODS_INFO_HTML + goodSid + "&channel=" + AppConfig.getInstance().getChannel());
    }

    /**
     * Opening the slide layout switches the parent's title and, on the first open only, builds and
     * loads the web view; closing switches the title back.
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.OPEN) {
            mParentFragment.changeTitle(true);
            if (!loadOne) {
                initWebView();
                loadOne = true;
            }
        } else {
            mParentFragment.changeTitle(false);
        }
    }

    /**
     * Any detail failure closes the loading dialog, shows the message and puts the parent into its
     * error state, from which reLoading retries.
     */
    @Override
    public void onGoodsDetailFailed(String message) {
        dismissDialogLoading();

        ToastUtil.showBottom(message);

        mParentFragment.showError();
    }

    /**
     * Runs on each detail answer, including reloads from countdowns and the limit fragment, so
     * each step either rebuilds its views or guards against doing setup twice.
     */
    @Override
    public void onGoodsDetailSucceed(GoodsDetailBean.DataBean dataBeanVal) {
        dismissDialogLoading();
        // The display flag is set to 1 before anything reads it, so the type-5 group branch below
        // takes its original-price path.
        dataBeanVal.setGroupDisplayOriginal(1);
        this.dataBean = dataBeanVal;
        // The compensation row appears only when the user identity from AppConfig is 1 and the
        // goods supports compensation; in every other case it and its divider are hidden.
        if(AppConfig.getInstance().getUserIdentity()==1) {
            if(dataBean!=null) {
                if(dataBean.isSupportCompensate()) {
                    MobclickHelper.getInstance().onPensiveGoodsDetailView(_mActivity);
                    rlExpensive.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                }else{
                    rlExpensive.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
            }
        }else{
            rlExpensive.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        // Opens the compensation page under the domain strategy's HTML host in a WebViewFragment.
        rlExpensive.setOnClickListener(view -> {
            MobclickHelper.getInstance().onPensiveGoodsDetailClick(_mActivity);
            mParentFragment.start(WebViewFragment.newInstance(
                    MuchApplication.getInstanse().getDomainStragety().getHtmlHost()
                            + "expensive-compensation/",""));
        });

        // A fresh comment adapter is made on every detail answer, so comments loaded by an earlier
        // answer are dropped before the new request fills it.
        commentAdapter = new GoodsCommentAdapter(_mActivity,null);
        RecyclerViewHelper.initRecyclerViewH(getActivity(), rvComment, commentAdapter);

        getGoodsDetailComments(dataBeanVal);

        // Requests specifications with the popup hidden; the isLoadAddress branch makes a second
        // request when the address answer came first.
        showSpecificationBySid(false);
        if (isLoadAddress) {
            showSpecificationBySid(false);
        }

        // Rebuilds imgUrls and total before they are handed to the banner adapter on the next
        // line.
        if (dataBean != null) {
            addImages(dataBean);
        }

        bannerAdapter.addCardList(total);
        // Keeping as many offscreen pages as there are sources keeps every banner page, including
        // the video, alive while swiping.
        goodsBanner.setOffscreenPageLimit(total.size());
        initIndicatorText();

        // A LimitBuyInfo is built only when the goods has limit-buy data, carrying its state and
        // the employee price as the limit price; otherwise null goes to the price helper.
        LimitBuyInfo limitBuyInfoVal = null;
        if (dataBeanVal.getLimitBuyInfo() != null) {
            limitBuyInfoVal = new LimitBuyInfo();
            limitBuyInfoVal.setState(dataBeanVal.getLimitBuyInfo().getState());
            limitBuyInfoVal.setLimitPrice(dataBeanVal.getEmployeePrice());
        }

        // Goods-level prices: the selling price is shown as the regular price and the employee
        // price as the selling price; onPopSku repeats this with SKU prices once a SKU is chosen.
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(dataBeanVal.getSellingPrice())
                .withSellingPrice(dataBeanVal.getEmployeePrice())
                .withDiscount(dataBeanVal.getEmployeeDiscount())
                .withLimitBuyInfo(limitBuyInfoVal)
                .withDiscountView(tvDiscount)
                .withSellingPriceView(tvDetailsGoodsPrice)
                .withRegularPriceView(tvDetailsGoodsPrice_)
                .withPreRegularPriceView(tvMark)
                .build().init();
        tvGoodsTitle.showText(dataBeanVal.getTitle(), dataBeanVal.isOverseas(), dataBeanVal.isPolicyDefault());
        tvDetailsGoodsSubtitle.setText(dataBeanVal.getSubTitle());
        specificationPop.updateHeader(dataBeanVal);
        // The employee price marker follows the same identity check as the compensation row.
        if (AppConfig.getInstance().getUserIdentity() == 1) {
            tvEmployPriceMarker.setVisibility(View.VISIBLE);
        } else {
            tvEmployPriceMarker.setVisibility(View.GONE);
        }
        // If the commission answer arrived first, its maximum commission is copied into the new
        // record and the share area is rebuilt.
        if (isMaxCommissioned) {
            dataBeanVal.setEmployeeEarnPrice(maxCommission);
            initShareType();
        }
        // Long-pressing the title shows a copy popup, created on first use and reused afterwards.
        tvGoodsTitle.setOnLongClickListener(view -> {
            if (copyPop == null) {
                copyPop = new PopCopy(_mActivity);
            }
            copyPop.showUp2(tvGoodsTitle);
            return true;
        });

        // Sets buy-button text and the strike-through for the current limit-buy state before the
        // limit fragment is added or removed.
        switchLimitUI();
        // In a limited sale the LimitFragment is created or updated; otherwise an existing one is
        // popped from the child stack, including itself.
        if (dataBean.isInLimitBuy()) {
            setLimitView(dataBean);
        } else if(limitFragment!=null){
            popToChild(limitFragment.getClass(), true);
        }
        // Any nonzero group type gets a reminder view in frameAction and a remind-status request;
        // types 5 and 6 also drive countdowns and the parent's bottom buttons.
        if (dataBean.getGroupType() != 0) {
            collageRemandView = new CollageRemandView(_mActivity, frameAction, this);
            if(bannerAdapter!=null) {
                bannerAdapter.setCollageRemandView(collageRemandView);
                bannerAdapter.notifyDataSetChanged();
            }
            // The remind flag comes from the server when the answer code is 200; a different code
            // or an error both store 1.
            HttpUtil.getInstance().getMallInterface().getIsRemind(dataBean.getSid())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<ResponseBean<Integer>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            dataBean.setIsRemind(1);
                            collageRemandView.updateData(dataBean);
                        }

                        @Override
                        public void onNext(ResponseBean<Integer> bean) {
                            if (bean.getCode() == 200) {
                                dataBean.setIsRemind(bean.getData());
                                collageRemandView.updateData(dataBean);
                            } else {
                                dataBean.setIsRemind(1);
                                collageRemandView.updateData(dataBean);
                            }
                        }
                    });
            // Type 5 counts down to the group's end; type 6 below counts down to its start.
            if (dataBean.getGroupType() == 5) {
                if(dataBean.getGroupDisplayOriginal()==0) {
                    if (!TextUtils.isEmpty(dataBean.getGroupCountDownOpen())) {
                        try {
                            // The countdown string is treated as milliseconds and turned into the
                            // seconds the one-second timer counts; a string that does not parse
                            // leaves the previous value in place.
                            groupEndTime = Long.valueOf(dataBean.getGroupCountDownOpen()) / 1000;
                        } catch (Exception e) {
                            Log.i("gw", e.getMessage());
                        }
                        // A positive remaining time starts the end countdown and switches the
                        // parent to group buttons; zero or less keeps normal buttons.
                        if (groupEndTime > 0) {
                            countStopDown();
                            isGroupGoods = true;
                            mParentFragment.groupBtn();
                        } else {
                            mParentFragment.normalBtn();
                        }
                    }
                }else {
                    // The original-price path: the reminder view switches to its -1 sub view, the
                    // go-group icon appears, and normal buttons are kept.
                    collageRemandView.updateSubView(-1);
                    ivGoGroup.setVisibility(View.VISIBLE);
                    mParentFragment.normalBtn();
                }
            } else if (dataBean.getGroupType() == 6) {
                // For type 6, "90000" gives 90 seconds; the start countdown then ticks 90 times
                // before the detail is reloaded.
                if (!TextUtils.isEmpty(dataBean.getGroupCountDownOpen())) {
                    try {
                        groupStartTime = Long.valueOf(dataBean.getGroupCountDownOpen()) / 1000;
                    } catch (Exception e) {
                        Log.i("gw", e.getMessage());
                    }
                }
                // Without a positive start time there is nothing to wait for, so the reminder view
                // switches to its -1 sub view and the go-group icon shows at once.
                if (groupStartTime > 0) {
                    countStartDown();
                } else {
                    collageRemandView.updateSubView(-1);
                    ivGoGroup.setVisibility(View.VISIBLE);
                }
                // Type 6 goods keep normal buttons whether or not the start countdown runs.
                mParentFragment.normalBtn();
            }
        }
        setHotView();
        // The view model is scoped to this fragment and created on the first answer; later answers
        // only replace the goods bean it holds.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(GoodsViewModel.class);
        }
        viewModel.setGoodsBean(dataBean);
        mParentFragment.showContent();
    }

    /**
     * Stores the maximum and per-SKU commission and applies them to whichever of the goods record
     * and SKU already exist; the rest is applied when they arrive.
     */
    @Override
    public void onCommissionSuccess(CommissionBean commissionBean) {
        isMaxCommissioned = true;
        maxCommission = commissionBean.getMaxCommissionPrice();
        mCommissionList = commissionBean.getReturnCommission();

        if (dataBean != null) {
            dataBean.setEmployeeEarnPrice(maxCommission);
            initShareType();
        }

        if (skuBean != null) {
            setupReturnCommissionPrice();
        }
    }

    /**
     * 重置规格的返利金额
     */
    private void setupReturnCommissionPrice() {
        // Looks up the selected SKU in the per-SKU commission list by sku sid and gives the first
        // match's price to the parent; nothing happens for group goods, an empty list or no
        // selection.
        if (mCommissionList != null
                && mCommissionList.size() > 0
                && !isGroupGoods
                && skuBean != null) {
            for (CommissionBean.Commission commission : mCommissionList) {
                if (commission.getSkuSid().equals(skuBean.getSkuSid())) {
                    mParentFragment.setMaxCommissionPrice(commission.getReturnCommissionPrice());
                    return;
                }
            }
        }
    }

    /**
     * Start-countdown subscription; kept so a restart or onDestroyView can cancel it.
     */
    Subscription mGroupStartSub;
    /**
     * Cancels any running start countdown before starting a new one, so repeated detail reloads
     * never leave two timers decrementing groupStartTime.
     */
    private void countStartDown(){
        if (mGroupStartSub != null) {
            mGroupStartSub.unsubscribe();
            mGroupStartSub = null;
        }
        // Ticks are emitted every second and delivered on the main thread, so onNext can touch
        // views directly.
        mGroupStartSub = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.i("gw", e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Long tick) {
                        // Each tick takes one second off, shows the new value in the reminder view
                        // and keeps the go-group icon hidden until time runs out.
                        groupStartTime--;
                        collageRemandView.updateCountDown(groupStartTime);
                        ivGoGroup.setVisibility(View.GONE);
                        // At zero the timer stops itself, restores the icon and the -1 sub view,
                        // then reloads the detail one second later so the new group state is
                        // fetched.
                        if (groupStartTime <= 0) {
                            if (mGroupStartSub != null) {
                                mGroupStartSub.unsubscribe();
                                collageRemandView.updateSubView(-1);
                                ivGoGroup.setVisibility(View.VISIBLE);
                                // The Handler is created inside onNext, which runs on the main
                                // thread, so the delayed reload also runs there.
                                new Handler().postDelayed(() -> {
                                    presenter.getGoodsDetailBySid(goodSid);
                                }, 1000);
                            }
                        }
                    }
                });
    }


    /**
     * Seconds left until the group starts, read from the server string in the type-6 branch.
     */
    long groupStartTime;
    private long groupEndTime;
    private boolean isGroupGoods;
    private Subscription mGroupEndSub;
    /**
     * End countdown for type-5 group goods; like countStartDown it cancels any earlier
     * subscription first.
     */
    private void countStopDown(){
        if (mGroupEndSub != null) {
            mGroupEndSub.unsubscribe();
            mGroupEndSub = null;
        }
        mGroupEndSub = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long tick) {
                        // When the remaining seconds reach zero the timer stops, the detail is
                        // reloaded and the parent returns to normal buttons.
                        groupEndTime--;
                        if (groupEndTime <= 0) {
                            if (mGroupEndSub != null) {
                                mGroupEndSub.unsubscribe();
                                presenter.getGoodsDetailBySid(goodSid);
                                mParentFragment.normalBtn();
                            }
                        }
                    }
                });
    }

    /**
     * Creates the limit-buy fragment on the first call and only updates it afterwards, so
     * frame_action is cleared once, just before the fragment first loads.
     */
    private void setLimitView(GoodsDetailBean.DataBean dataBean) {
        if (limitFragment == null) {
            frameAction.removeAllViews();
            // The limit info's area price is set to the goods' selling price before the fragment
            // receives it.
            dataBean.getLimitBuyInfo().setAreaPrice(dataBean.getSellingPrice());
            limitFragment = LimitFragment.newInstance(dataBean.getLimitBuyInfo());
            loadRootFragment(R.id.frame_action,limitFragment);
            // When the limit fragment signals, the whole detail is requested again behind a
            // loading dialog, which re-enters onGoodsDetailSucceed.
            limitFragment.setOnLimitListener(() -> {
                if (presenter != null) {
                    showDialogLoading();
                    presenter.getGoodsDetailBySid(goodSid);
                }
            });
        } else {
            limitFragment.update(dataBean.getLimitBuyInfo());
        }
    }

    /**
     * Loads the recommendation fragment into its frame once; later detail answers leave it in
     * place.
     */
    private void setHotView() {
        if (recommendFragment == null) {
            frameRecommendLayout.removeAllViews();
            recommendFragment = RecommendFragment.newInstance();
            loadRootFragment(R.id.frame_recommend_layout,recommendFragment);
        }

    }

    /**
     * Builds the share and earnings area from the goods record; it runs only after both the detail
     * and commission answers are in, whichever arrives last.
     */
    private void initShareType() {
        if (dataBean != null) {
            // A visible code of 1 shows the share row here and at the top; any other value hides
            // both.
            if (dataBean.getVisibleCode() == 1) {
                mShareLayout.setVisibility(View.VISIBLE);
                mParentFragment.topShareVisible(View.VISIBLE);
                // The earnings style needs an earn price and no limit-buy info; new BigDecimal
                // expects a plain decimal string such as "12.50", and a value of zero or less
                // leaves the row as it is.
                if (!TextUtils.isEmpty(dataBean.getEmployeeEarnPrice()) &&
                        dataBean.getLimitBuyInfo()==null) {
                    //需要显示共享
                    if (new BigDecimal(dataBean.getEmployeeEarnPrice())
                            .doubleValue() > 0) {
                        // Users whose commission type is set and not "CUSTOMER" get the share
                        // wording; others see the become-pusher button in place of the two share
                        // buttons.
                        String identity = AppConfig.getInstance().getCommissionType();
                        if (!TextUtils.isEmpty(identity) &&
                                !"CUSTOMER".equals(identity)) {
                            tvShareOrCoin.setText("立即分享, 分享最高得: ");
                        } else {
                            tvShareOrCoin.setText("成为推客, 分享最高得: ");
                            mBecomePushBtn.setVisibility(View.VISIBLE);
                            mShareFriendBtn.setVisibility(View.GONE);
                            mShareCircleBtn.setVisibility(View.GONE);
                        }
                        tvShareOrCoin.setTextColor(ContextCompat.getColor(getContext(), R.color.color_yellow2));
                        tvEmployeeGoodsShare.setBackgroundResource(R.drawable.goods_detail_push);
                        mSharePrefixImg.setImageResource(R.drawable.golden);
                        mPushHuiDianTv.setVisibility(View.VISIBLE);
                        mPushHuiDianTv.setText("￥" + dataBean.getEmployeeEarnPrice());
                    }
                } else {
                    //需要显示共享
                    tvShareOrCoin.setText("分享好友，共享超低福利价");
                    // Plain share style, used when there is no earn price or the goods has
                    // limit-buy info; the earnings label becomes INVISIBLE, so it keeps its space.
                    mSharePrefixImg.setImageResource(R.drawable.good_share_white);
                    tvEmployeeGoodsShare.setBackgroundResource(R.drawable.bg_gray_yellow_corner);
                    tvShareOrCoin.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    mPushHuiDianTv.setVisibility(View.INVISIBLE);
                }
            } else {
                mParentFragment.topShareVisible(View.INVISIBLE);
                mShareLayout.setVisibility(View.GONE);
            }
            // "Most earn" and "save" labels are updated only outside a limited sale and when the
            // value is present; each shows for positive amounts, so "0" hides it while its text is
            // still set.
            if (!TextUtils.isEmpty(dataBean.getEmployeeEarnPrice())
                    && !dataBean.isInLimitBuy()) {
                if (new BigDecimal(dataBean.getEmployeeEarnPrice()).doubleValue() > 0) {
                    tvMostEarn.setVisibility(View.VISIBLE);
                } else {
                    tvMostEarn.setVisibility(View.GONE);
                }
                tvMostEarn.setText("最高得￥" + dataBean.getEmployeeEarnPrice());
            }
            if (!TextUtils.isEmpty(dataBean.getEmployeeEconomizePrice())&&
                    !dataBean.isInLimitBuy()) {
                if (new BigDecimal(dataBean.getEmployeeEconomizePrice()).doubleValue() > 0) {
                    tvLeast.setVisibility(View.VISIBLE);
                } else {
                    tvLeast.setVisibility(View.GONE);
                }
                tvLeast.setText("省￥" + dataBean.getEmployeeEconomizePrice());
            }
        }
    }

    /**
     * Builds the cart request from the selected SKU and the goods' supplier; with no SKU chosen it
     * only shows a toast.
     */
    public void addShopCart() {
        if (skuBean != null) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("checked", false);
            paramsMap.put("count", skuBean.getGoodsCount());
            paramsMap.put("skuSid", skuBean.getSkuSid());
            paramsMap.put("spuSid", skuBean.getSpuSid());
            paramsMap.put("supplierName", dataBean.getSupplierName());
            paramsMap.put("supplierSid", dataBean.getSupplierSid());
            // In a limited sale whose state is "Advance", a reminder is also registered for the
            // activity before the item is added to the cart.
            if (dataBean != null && dataBean.isInLimitBuy()) {
                if ("Advance".equals(
                        dataBean.getLimitBuyInfo().getState().getDes())) {
                    // 即将开抢
                    presenter.remandLimit(dataBean.getLimitBuyInfo().getActivitySid(), dataBean.getSid());
                }
            }
            presenter.addShopCart(paramsMap);
        } else {
            ToastUtil.showBottom("请选择商品规格");
        }
    }

    GoodsCommentAdapter commentAdapter;
    /**
     * Fetches the comment summary for the goods and lays out either the avatar row, the comment
     * list or the empty state.
     */
    private void getGoodsDetailComments(GoodsDetailBean.DataBean mDataBean) {
        HttpUtil.getInstance().getTaipingInterface()
                .getGoodsBottomComments(mDataBean.getSid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsBottomCommentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the no-comment layout is shown, the arrow and comment layout
                        // are hidden, and the header falls back to the plain title.
                        tvCommentCount.setText("用户评价");
                        changeCommentStatus(false);
                        layoutNoComment.setVisibility(View.VISIBLE);
                        tvArrow.setVisibility(View.GONE);
                        layoutHasComment.setVisibility(View.GONE);
                        layoutNoComment.setEnabled(false);
                    }

                    @Override
                    public void onNext(GoodsBottomCommentBean goodsBottomCommentBean) {
                        // Only code 200 with data shows comments; any other code or missing data
                        // switches to the no-comment state.
                        if(goodsBottomCommentBean.getCode()==200){
                            if(goodsBottomCommentBean.getData()!=null) {
                                changeCommentStatus(true);
                                // With a rate the rate label and percent are shown; without one
                                // the percent is made INVISIBLE while the label stays.
                                if (!TextUtils.isEmpty(goodsBottomCommentBean.getData().getCommentRate())) {
                                    tvGoodCommentRate.setVisibility(View.VISIBLE);
                                    tvPercent.setText(goodsBottomCommentBean.getData().getCommentRate());
                                }else{
                                    tvGoodCommentRate.setVisibility(View.VISIBLE);
                                    tvPercent.setVisibility(View.INVISIBLE);
                                }
                                // The first commenter's name is shown with "..." appended when the
                                // list has at least one entry.
                                if(goodsBottomCommentBean.getData().getCommentList()!=null && goodsBottomCommentBean.getData().getCommentList().size()>0){
                                    tvFirstName.setText(goodsBottomCommentBean.getData().getCommentList().get(0).getUserName() + "...");
                                }
                                tvCommentsNumber.setText(goodsBottomCommentBean.getData().getCommentCount() + "");
                                // The count appears in the header only above ten comments, where
                                // the arrow is also shown: 12 gives "用户评价（12）", 7 gives the plain
                                // title.
                                if (goodsBottomCommentBean.getData().getCommentCount() > 0) {
                                    if (goodsBottomCommentBean.getData().getCommentCount() > 10) {
                                        tvCommentCount.setText( "用户评价（" + goodsBottomCommentBean.getData().getCommentCount() + "）");
                                        tvArrow.setVisibility(View.VISIBLE);
                                    } else {
                                        tvCommentCount.setText("用户评价");
                                    }
                                } else {
                                    tvCommentCount.setText("用户评价");
                                    changeCommentStatus(false);
                                    layoutNoComment.setVisibility(View.VISIBLE);
                                    tvArrow.setVisibility(View.GONE);
                                    layoutHasComment.setVisibility(View.GONE);
                                    layoutNoComment.setEnabled(false);
                                }
                                // The default layout hides the comment list and shows up to six
                                // avatars, using the "empty" marker for commenters without one so
                                // the head adapter still gets an entry.
                                if(goodsBottomCommentBean.getData().isIsDefault()){
                                    rvComment.setVisibility(View.GONE);
                                    layoutHead.setVisibility(View.VISIBLE);
                                    List<String> imgs = new ArrayList<>();
                                    for(int i=0;i<goodsBottomCommentBean.getData().getCommentList().size() && i<6;i++){
                                        if(!TextUtils.isEmpty(goodsBottomCommentBean.getData().getCommentList().get(i).getUserAvatar()))
                                        imgs.add(goodsBottomCommentBean.getData().getCommentList().get(i).getUserAvatar());
                                        else
                                            imgs.add("empty");
                                    }
                                    GoodsCommentHeadAdapter headAdapter = new GoodsCommentHeadAdapter(getActivity(),imgs);
                                    // The overlap decoration is added only when the list has none,
                                    // so repeated detail answers do not stack offsets; each avatar
                                    // is shifted 2 dp left over its neighbour.
                                    if (ryHead.getItemDecorationCount() == 0) {
                                        ryHead.addItemDecoration(new RecyclerView.ItemDecoration() {
                                            @Override
                                            public void getItemOffsets(Rect outRect, View view,
                                                                       RecyclerView parent, RecyclerView.State state) {
                                                super.getItemOffsets(outRect, view, parent, state);
                                                outRect.left = DpUtil.dp2px(getActivity(),-2);
                                            }
                                        });
                                    }
                                    RecyclerViewHelper.initRecyclerViewH(getActivity(),ryHead,headAdapter);
                                }else{
                                    rvComment.setVisibility(View.VISIBLE);
                                    layoutHead.setVisibility(View.GONE);
                                    // A "see more" footer with 15 dp side margins is added when
                                    // there are comments; it opens the same parent page, index 2,
                                    // as the summary row.
                                    if(goodsBottomCommentBean.getData().getCommentList()!=null && goodsBottomCommentBean.getData().getCommentList().size()>0) {
                                        View  footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_goods_comment_more, null);
                                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                        params.leftMargin = DpUtil.dp2px(getActivity(),15);
                                        params.rightMargin= DpUtil.dp2px(getActivity(),15);
                                        params.gravity= Gravity.CENTER;
                                        footerView.setLayoutParams(params);
                                        ((LinearLayout)footerView.findViewById(R.id.ll_see_more)).setOnClickListener(v->{
                                            mParentFragment.goTargetFragment(2);
                                        });
                                        commentAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
                                    }
                                    // setNewData swaps in the fetched list before the explicit
                                    // refresh.
                                    commentAdapter.setNewData(goodsBottomCommentBean.getData().getCommentList());
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }else{
                                changeCommentStatus(false);
                            }
                        }else{
                            changeCommentStatus(false);
                        }
                    }
                });
    }

    /**
     * Switches between the comment and no-comment layouts and sets the arrow to match.
     */
    final void changeCommentStatus(boolean hasComment) {
        layoutHasComment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
        layoutNoComment.setVisibility(hasComment ? View.GONE : View.VISIBLE);
        tvArrow.setVisibility(hasComment ? View.VISIBLE : View.GONE);
        layoutNoComment.setEnabled(hasComment);
    }

    /**
     * Applies the specification answer to the popup, selects a SKU when one can be chosen without
     * the user, then shows the popup if a click asked for it.
     */
    @Override
    public void onSpecificationSucceed(GoodsDetailSpecificationBean bean) {
        // With a preset code, the first SKU whose specific code matches is selected and pushed
        // through onPopSku, as if the user had picked it.
        if(!TextUtils.isEmpty(mSpecificCode)){
            specificationPop.updateSpecification(mSpecificCode, bean);
            if(bean.getData()!=null && bean.getData().getItemSkuList().size()>0){
                for(int i=0;i<bean.getData().getItemSkuList().size();i++){
                    if(mSpecificCode.equals(bean.getData().getItemSkuList().get(i).getSpecificCode())){
                        skuBean = bean.getData().getItemSkuList().get(i);
                        specificationPop.updateSku(skuBean);
                        onPopSku(bean.getData().getItemSkuList().get(i));
                        break;
                    }
                }
            }
        }else{
            // Without a preset code, a single-SKU goods is selected automatically with a count of
            // its minimum if above 1, else 1: minimum 3 gives 3, minimum 0 gives 1.
            if(bean.getData().getItemSkuList().size()==1){
                skuBean = bean.getData().getItemSkuList().get(0);
                skuBean.setGoodsCount(skuBean.getMinCount()>1?skuBean.getMinCount():1);
                specificationPop.updateSku(skuBean);
                onPopSku(skuBean);
            }
            specificationPop.updateSpecification(bean);
        }
        // The popup opens only for a request that came from the specification row; the flag is
        // cleared so the next background load stays hidden.
        if(isShowSpePopup) {
            specificationPop.showPopupWindow();
            isShowSpePopup = false;
        }
        dismissDialogLoading();
    }

    @Override
    public void onSpecificationFailed(String message) {
        ToastUtil.showBottom(message);
        dismissDialogLoading();
    }

    /**
     * Reports the added quantity of the selected SKU to the parent and shows a success toast.
     */
    @Override
    public void onCartSuccess() {
        if (mParentFragment != null) {
            mParentFragment.onAddCartSuccess(skuBean.getGoodsCount());
            ToastUtil.showCenter("加入购物车成功");
        }
    }

    @Override
    public void onCartError(String message) {
        ToastUtil.showCenter(message);
    }

    /**
     * Both lists are cleared and rebuilt only when the goods has images; the video is added to
     * total but never to imgUrls.
     */
    private void addImages(GoodsDetailBean.DataBean mDataBean) {
        imgUrls.clear();
        total.clear();
        if (mDataBean.getSpuImages() != null) {
            for (GoodsDetailBean.DataBean.SpuImagesBean beans : mDataBean.getSpuImages()) {
                imgUrls.add(beans.getImagePath());
            }
            for (String url : imgUrls) {
                total.add(url);
            }
            // Putting the video at index 0 makes it the first banner page, so with three images
            // and a video total holds four sources.
            if (!TextUtils.isEmpty(mDataBean.getVideoPath())) {
                total.add(0, mDataBean.getVideoPath());
            }
        }
    }

    private void updateImages(List<String> list, String mainImgPath) {
        if (list.size() > 0) {
            for (String path : list) {
                if (TextUtils.equals(path, mainImgPath)) {
                    list.remove(path);
                }
            }
            list.add(0, mainImgPath);
        }
    }

    /**
     * The counter is shown only with two or more sources, starting at "1/n"; one or none hides it
     * and clears its text.
     */
    private void initIndicatorText() {
        if (total.size() > 1) {
            tvDetailsImageTxt.setVisibility(View.VISIBLE);
            tvDetailsImageTxt.setText("1/" + total.size());
        }
        if (total.size() <= 1) {
            tvDetailsImageTxt.setVisibility(View.GONE);
            tvDetailsImageTxt.setText("");
        }
    }

    /**
     * Stores whether the popup should open, shows the loading dialog and asks for the goods'
     * specifications; onSpecificationSucceed or onSpecificationFailed closes the dialog.
     */
    public void showSpecificationBySid(boolean isShowSpePopup) {
        this.isShowSpePopup = isShowSpePopup;
        showDialogLoading();
        Log.i("tag", "goodSid="+goodSid);
        presenter.getGoodsSpecificationBySid(goodSid);
    }

    /**
     * Applies a chosen SKU: its prices replace the goods-level prices, and the presenter is given
     * the spu, sku and quantity used for freight and the cart.
     */
    @Override
    public void onPopSku(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuBean) {
        this.skuBean = skuBean;
        mSpecificCode = skuBean.getSpecificCode();
        if (this.skuBean == null || dataBean == null) {
            return;
        }
        tvDetailsGoodsSubtitle.setText(dataBean.getSubTitle());
        // Same construction as in onGoodsDetailSucceed, but the limit price comes from the SKU's
        // employee price.
        LimitBuyInfo limitBuyInfo = null;
        if (dataBean.getLimitBuyInfo() != null) {
            limitBuyInfo = new LimitBuyInfo();
            limitBuyInfo.setState(dataBean.getLimitBuyInfo().getState());
            limitBuyInfo.setLimitPrice(skuBean.getEmployeePrice());
        }

        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(skuBean.getSellingPrice())
                .withSellingPrice(skuBean.getEmployeePrice())
                .withDiscount(skuBean.getEmployeeDiscount())
                .withLimitBuyInfo(limitBuyInfo)
                .withDiscountView(tvDiscount)
                .withSellingPriceView(tvDetailsGoodsPrice)
                .withRegularPriceView(tvDetailsGoodsPrice_)
                .withPreRegularPriceView(tvMark)
                .build().init();

        // The limit fragment gets the SKU only while that SKU is in a limited sale and the
        // fragment exists.
        if (skuBean.isLimitBuying() && limitFragment !=null) {
            limitFragment.updateSku(skuBean);
        }
        // Refreshes the banner so its pages are rebuilt for the new selection.
        bannerAdapter.notifyDataSetChanged();
        tvSkuSpecificationName.setText(skuBean.getValue());
        specificationPop.updateMainBtnStatus();
        presenter.setSpuId(skuBean.getSpuSid());
        presenter.setSkuId(skuBean.getSkuSid());
        // The presenter gets the larger of the chosen count and the minimum count: count 1 with
        // minimum 2 sends 2.
        if(skuBean.getGoodsCount()>skuBean.getMinCount()) {
            presenter.setCount(skuBean.getGoodsCount());
        }else{
            presenter.setCount(skuBean.getMinCount());
        }
        // Freight is requested only for an area already confirmed deliverable; otherwise it reads
        // "不限".
        if (isAreaSupportDeliver) {
            presenter.getFreight();
        } else {
            mFreightTv.setText("不限");
        }
        // Updates the commission shown by the parent for the new SKU once commission data is
        // present.
        if (isMaxCommissioned) {
            setupReturnCommissionPrice();
        }

    }

    /**
     * Handles the popup's buy-button state: off-shelf and sold-out descriptions are shown on the
     * parent's button, any other description recomputes the limit-buy buttons.
     */
    @Override
    public void onBuyBtnStatus(boolean enable, String description) {
        // An off-shelf or sold-out item in an "Advance" limited sale uses the limit status button
        // with the reminder shown; other cases pass the state straight to the parent.
        if ("已下架".equals(description) || "已售罄".equals(description)) {
            if(dataBean.isInLimitBuy() &&
                    dataBean.getLimitBuyInfo()!=null
                    && "Advance".equals(dataBean.getLimitBuyInfo().getState().getDes())){
                mParentFragment.showLimitStatusBtn(description);
                mParentFragment.showRemand(true);
            }else{
                mParentFragment.onRefreshBuyBtn(enable, description);
            }
        } else {
            switchLimitUI();
        }

    }

    /**
     * 设置限时购UI
     */
    private void switchLimitUI() {
        // Only a goods in a limited sale with limit info gets the sale buttons; all others get a
        // plain enabled "立即购买".
        if (dataBean.isInLimitBuy() && dataBean.getLimitBuyInfo() != null) {
            // Before the sale ("Advance") the button offers the original price and a reminder;
            // during it the reminder hides and the button reads "立刻抢购" while limit stock is above
            // zero, else "立即购买".
            if("Advance".equals(dataBean.getLimitBuyInfo().getState().getDes())){
                mParentFragment.onRefreshBuyBtn(true, "原价购买");
                mParentFragment.showRemand(true);
            }else{
                mParentFragment.showRemand(false);
                if(dataBean.getLimitBuyInfo().getLimitInventory()>0){
                    mParentFragment.onRefreshBuyBtn(true, "立刻抢购");
                }else {
                    mParentFragment.onRefreshBuyBtn(true, "立即购买");
                }
                // During the sale the price view is struck through; the non-sale branch sets the
                // flags back to 0.
                tvDetailsGoodsPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            // The activity title shows when the limit info has one; an empty title leaves the
            // label as it was.
            if (!TextUtils.isEmpty(dataBean.getLimitBuyInfo().getTitle())) {
                tvActionTitle.setVisibility(View.VISIBLE);
                tvActionTitle.setText(dataBean.getLimitBuyInfo().getTitle());
            }
        } else {
            tvDetailsGoodsPrice.setPaintFlags(0);
            tvActionTitle.setVisibility(View.GONE);
            mParentFragment.onRefreshBuyBtn(true, "立即购买");
        }
    }

    /**
     * Closes the specification popup before adding to the cart.
     */
    @Override
    public void onAddShopCar() {
        specificationPop.dismiss();
        addShopCart();
    }

    /**
     * Buying needs a selected SKU; the goods record and SKU go to the parent and the popup closes.
     */
    @Override
    public void onBuy() {
        if (skuBean != null) {
            if (mParentFragment != null) {
                mParentFragment.onBuy(dataBean,skuBean);
                specificationPop.dismiss();
            }
        } else {
            ToastUtil.showBottom("请选择规格");
        }

    }

    /**
     * Returns null until the first detail answer arrives.
     */
    public GoodsDetailBean.DataBean getDataBean() {
        return dataBean;
    }

    public AddressBean getCurrentAddress() {
        return mCurrentAddress;
    }

    public GoodsDetailSpecificationBean.DataBean.ItemSkuListBean getSkuBean() {
        return skuBean;
    }

    /**
     * Handles the clickable rows bound by ButterKnife; each case opens a page or dialog, scrolls,
     * or starts sharing.
     */
    @OnClick({R.id.iv_back_top, R.id.iv_advertisement,R.id.layout_good_specification,R.id.pre_address_layout,
            R.id.tv_employee_goods,R.id.price_intro_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_advertisement:
                String url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "introduce/";
                mParentFragment.start(WebViewFragment.newInstance(url,""));
                break;
            case R.id.iv_back_top:
                scrollTop();
                break;
            case R.id.layout_good_specification:
                showSpecificationBySid(true);
                break;
            case R.id.pre_address_layout:
                showAddressDialog();
                break;
            case R.id.tv_employee_goods:
                // A visible earnings label means initShareType chose the earnings style; only then
                // is the commission type checked, otherwise sharing starts directly.
                if(mPushHuiDianTv.getVisibility()==View.VISIBLE) {
                    final String identity = AppConfig.getInstance().getCommissionType();
                    if (!TextUtils.isEmpty(identity) &&
                            !"CUSTOMER".equals(identity)) {
                        startShare();
                    } else {
                        // A customer is first offered the become-pusher dialog; accepting switches
                        // the share row to share mode, stores "SALESMAN" as the commission type
                        // and reapplies the SKU's commission.
                        GuestRemindDialog dialog = new GuestRemindDialog();
                        dialog.setBecomePushListener(() -> {
                            tvShareOrCoin.setText("立即分享，分享最高得：");
                            mBecomePushBtn.setVisibility(View.GONE);
                            mShareFriendBtn.setVisibility(View.VISIBLE);
                            mShareCircleBtn.setVisibility(View.VISIBLE);
                            AppConfig.getInstance().setCommissionType("SALESMAN");
                            setupReturnCommissionPrice();
                        });
                        dialog.show(getFragmentManager());
                    }
                }else{
                    startShare();
                }
                break;
            case R.id.price_intro_layout:
                showPriceIntroDialog();
                break;
        }
    }

    /**
     * Shows the price explanation page for this goods, built like the web view URL from the sid
     * and channel.
     */
    private void showPriceIntroDialog(){
        String url = C.PRICE_INTRO_HTML + goodSid + "&channel=" + AppConfig.getInstance().getChannel();
        PriceIntroDialog.newInstance(url).show(getActivity().getSupportFragmentManager());
    }

    /**
     * Copies the goods fields the share screen needs into a ShareContentBean and starts
     * GoodShareActivity; nothing happens before the detail has loaded.
     */
    public void startShare() {
        if (dataBean != null) {
            shareContentBean = new ShareContentBean();
            shareContentBean.baoyou = dataBean.isPolicyDefault();
            shareContentBean.goodsTitle = dataBean.getTitle();
            shareContentBean.regularPrice = dataBean.getSellingPrice();
            shareContentBean.goodsSubTitle = dataBean.getSubTitle();
            shareContentBean.spuId = dataBean.getSid();
            shareContentBean.shareImage = dataBean.getMainImagePath();
            shareContentBean.mainimage = dataBean.getMainImagePath();
            shareContentBean.showRegularPrice = true;
            // The share type "SELLING_PRICE" maps to price state 1; every other value, null
            // included, maps to 2.
            if ("SELLING_PRICE".equals(dataBean.getShareType())) {
                shareContentBean.wxPriceState = 1;
            } else {
                shareContentBean.wxPriceState = 2;
            }
            shareContentBean.channel = AppConfig.getInstance().getChannel();

            // In a limited sale the price, discount and title come from the limit info, and the
            // title with the limit text also replaces the goods title; without limit info those
            // fields stay unset.
            if (dataBean.isInLimitBuy()) {
                if (dataBean.getLimitBuyInfo() != null) {
                    shareContentBean.sharePrice = dataBean.getLimitBuyInfo().getLimitPrice();
                    shareContentBean.discount = dataBean.getLimitBuyInfo().getLimitBuyingDiscount();
                    shareContentBean.shareTitle = presenter.appendLimitTitle(dataBean.getLimitBuyInfo(),
                            dataBean.getTitle());
                    shareContentBean.goodsTitle = shareContentBean.shareTitle;
                }
            } else {

                // Outside a sale the member price and member discount are shared with the plain
                // title.
                shareContentBean.shareTitle = dataBean.getTitle();
                shareContentBean.sharePrice = dataBean.getMemberPrice();
                shareContentBean.discount = dataBean.getMemberDiscount();
            }
            shareContentBean.isActivityGoods = dataBean.isInLimitBuy();
            // The bean travels under "goods_post" with type 0.
            Intent intent = new Intent(getContext(), GoodShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods_post", shareContentBean);
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            _mActivity.startActivity(intent);
        }
    }

    /**
     * Chooses the address shown on the page: the first one marked default, or the first in the
     * list when none is; the cast requires the presenter to pass an ArrayList.
     */
    @Override
    public void onAddressSuccess(List<AddressBean> mAddressBeans) {
        isLoadAddress = true;
        this.mAddressBeans = (ArrayList<AddressBean>) mAddressBeans;
        boolean hasDefault = false;
        for (AddressBean addressBean : this.mAddressBeans) {
            if (addressBean.isDefaultSetting()) {
                setPreDiliverAddress(addressBean.getAreaMergedName());
                hasDefault = true;
                mCurrentAddress = addressBean;
                break;
            }
        }
        if (!hasDefault) {
            setPreDiliverAddress(this.mAddressBeans.get(0).getAreaMergedName());
            mCurrentAddress = this.mAddressBeans.get(0);
        }
    }

    /**
     * With no saved addresses the page falls back to the province and city held in AppConfig.
     */
    @Override
    public void onAddressEmpty() {
        isLoadAddress = true;
        setAddressByLocation();
    }

    /**
     * Joins province and city with a comma so setPreDiliverAddress can split them again.
     */
    private void setAddressByLocation() {
        setPreDiliverAddress(AppConfig.getInstance().getProvince() + "," +
                AppConfig.getInstance().getCity());
    }

    /**
     * Status 0 means the area cannot be served: freight reads "不限" and the server message is
     * shown; any other status clears the message and requests freight.
     */
    @Override
    public void onAreaSupportDeliver(int status, String message) {
        if (status == 0) {
            isAreaSupportDeliver = false;
            mFreightTv.setText("不限");
            supportDeliverTv.setText(message);
        } else {
            isAreaSupportDeliver = true;
            supportDeliverTv.setText("");
            presenter.getFreight();
        }
        // The specification row is clickable only for a deliverable area, and the parent is told
        // the same result.
        mSkuLayout.setClickable(isAreaSupportDeliver);
        if (mParentFragment != null) {
            mParentFragment.setupSupportDeliver(isAreaSupportDeliver);
        }
    }

    /**
     * Shows the coupon row with one label per coupon for one to three coupons; any exception while
     * filling it hides the row again.
     */
    @Override
    public void loadCoupon(List<CouponBean> couponBeans) {
        if (couponBeans != null && couponBeans.size() > 0) {
            try {
                lyCoupon.setVisibility(View.VISIBLE);
                viewLineCoupon.setVisibility(View.VISIBLE);

                lyCoupon.setOnClickListener(v -> CouponGetDialog.newInstance(goodSid).show(_mActivity));

                // Four or more coupons fall to default, which shows the row but sets none of the
                // three labels.
                switch (couponBeans.size()) {
                    case 1:
                        tvCoupon1.setVisibility(View.VISIBLE);
                        tvCoupon1.setText(couponBeans.get(0).getCoupContent());
                        break;
                    case 2:
                        tvCoupon1.setVisibility(View.VISIBLE);
                        tvCoupon1.setText(couponBeans.get(0).getCoupContent());
                        tvCoupon2.setVisibility(View.VISIBLE);
                        tvCoupon2.setText(couponBeans.get(1).getCoupContent());
                        break;
                    case 3:
                        tvCoupon1.setVisibility(View.VISIBLE);
                        tvCoupon1.setText(couponBeans.get(0).getCoupContent());
                        tvCoupon2.setVisibility(View.VISIBLE);
                        tvCoupon2.setText(couponBeans.get(1).getCoupContent());
                        tvCoupon3.setVisibility(View.VISIBLE);
                        tvCoupon3.setText(couponBeans.get(2).getCoupContent());
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                lyCoupon.setVisibility(View.GONE);
                viewLineCoupon.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            lyCoupon.setVisibility(View.GONE);
            viewLineCoupon.setVisibility(View.GONE);
        }


    }

    /**
     * Shows the freight text returned for the current province, city and SKU.
     */
    @Override
    public void onFreightSuccess(String freight) {
        mFreightTv.setText(freight);
    }


    /**
     * 展示地址选择框
     */
    private void showAddressDialog() {
        // Lists the loaded addresses; choosing one updates the shown address and mCurrentAddress,
        // and the manage link opens the address manager.
        GoodsDetailAddressDialog dialog = GoodsDetailAddressDialog.newInstance(mAddressBeans);
        dialog.setOnItemSelectListener(new GoodsDetailAddressDialog.onItemSelectListener() {
            @Override
            public void onItemSelected(AddressBean bean) {
                setPreDiliverAddress(bean.getAreaMergedName());
                mCurrentAddress = bean;
            }

            @Override
            public void onMangerClickListener(String from) {
                mParentFragment.start(AddressManagerFragment.newInstance(from, false));
            }
        });
        dialog.show(getActivity().getSupportFragmentManager());
    }

    /**
     * 设置商品详情地址
     */
    private void setPreDiliverAddress(String preAddress) {
        // Takes the first two comma-separated parts as province and city, e.g. "A,B,C" shows
        // "A,B", then asks the presenter to validate the area for this goods, which answers in
        // onAreaSupportDeliver.
        if (!TextUtils.isEmpty(preAddress)) {
            String[] mAddressOne = preAddress.split(",");
            if (mAddressOne.length >= 2) {
                preAddressTv.setText(mAddressOne[0] + "," + mAddressOne[1]);
                presenter.setProvince(mAddressOne[0]);
                presenter.setCity(mAddressOne[1]);
                presenter.validateArea(goodSid);
            } else {
                // Fewer than two parts sets both address and freight to "不限"; an empty string
                // changes only the freight.
                preAddressTv.setText("不限");
                mFreightTv.setText("不限");
            }
        } else {
            mFreightTv.setText("不限");
        }
    }

    /**
     * Sticky, so the last address posted before this fragment registered is delivered on
     * registration as well as any new one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFreightAddressEvent(AddressBean event) {
        if (event != null) {
            setPreDiliverAddress(event.getAreaMergedName());
        }
    }

    /**
     * A sticky "refresh" string reloads all addresses, which re-enters onAddressSuccess or
     * onAddressEmpty; other strings are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshAddressEvent(String event) {
        if ("refresh".equals(event)) {
            presenter.getAllAddress();
        }
    }

}
