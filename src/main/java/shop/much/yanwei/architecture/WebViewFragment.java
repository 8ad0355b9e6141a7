/*
 * Shows a page in a Tencent X5 WebView inside a fragment and lets that page drive the app. Factory
 * methods pack the URL and flags into arguments, and onCreate unpacks them. initView then calls
 * initSetting, which installs the page and chrome clients, configures settings, registers the
 * script bridge and loads the first URL. Bridge methods open other fragments, start WeChat shares
 * and request coupons, and the coupon reply shows a dialog or a toast. onDestroyView cancels both
 * network requests and tears the WebView down.
 */
package shop.much.yanwei.architecture;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.dialog.DialogShareFragment;
import shop.much.yanwei.architecture.goodClassify.CategoryDetailFragment;
import shop.much.yanwei.architecture.mine.DistributeCardFragment;
import shop.much.yanwei.architecture.mine.ExpensiveFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponSpecialBean;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponSpecialDialog;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.MuchJsData;
import shop.much.yanwei.bean.SharePicBean;
import shop.much.yanwei.bean.WebViewShareBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.AppUtils;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.ShareUtil;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.toast.ToastUtils;

public class WebViewFragment extends BaseMainFragment {

    /**
     * These argument keys must match the keys onCreate reads back.
     */
    private static final String KEY_URL = "key_url";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_HIDE_BACK = "hide_back";
    private static final String KEY_CLOSE_RARENT = "isCloseParent";
    private static final String KEY_SPECIAL_TYPE = "special_type";
    /**
     * 首页
     */
    public static final int HOME_PAGE_TYPE = 1;
    private static final String SPECIAL_CODE = "specialCode";
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.title_close)
    TextView titleClose;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_right)
    TextView titleRight;

    /**
     * These are argument flags. An absent key reads as false, so the plain factories keep the
     * close key and pop this fragment on back.
     */
    private boolean isHideBack;
    private boolean isCloseParent;
    private String mIntentUrl;//网页URL
    private String mSpecialCode;
    /**
     * This reads as 0 when absent and is passed unchanged to the share dialog.
     */
    private int specialType;
    /**
     * The dialog is created on the first coupon reply that has items, then reused and updated for
     * later replies.
     */
    private CouponSpecialDialog mCouponSpecialDialog;
    /**
     * Both subscriptions are kept so that onDestroyView can cancel a reply still in flight.
     */
    private Subscription mShareInfoSubscription;
    private Subscription mCouponSubscription;

    /**
     * The first URL and each http link loaded through shouldOverrideUrlLoading are appended here,
     * and duplicates are kept.
     */
    List<String> urls = new ArrayList<>();
    // The page now shown: the script bridge hands the user's data only to the app's own pages.
    private volatile String pageUrl;

    /**
     * Does nothing before the view is bound or after mWebView has been cleared.
     */
    public void refresh() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }


    public static WebViewFragment newInstance(String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty specialCode makes initView fetch share info, which then opens the share dialog.
     */
    public static WebViewFragment newInstance(String url, String title, String specialCode) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        args.putString(SPECIAL_CODE, specialCode);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initView then shows the other back glyph and makes the close key invisible.
     */
    public static WebViewFragment newInstanceNoBack(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_HIDE_BACK, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When isCloseParent is true, back or close finishes the whole activity instead of popping
     * this fragment.
     */
    public static WebViewFragment newInstance(String url, boolean isCloseParent) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_CLOSE_RARENT, isCloseParent);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * specialType travels to the share dialog that opens for this special.
     */
    public static WebViewFragment newInstanceNoBack(String url, String title, String specialCode, int specialType) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        args.putString(SPECIAL_CODE, specialCode);
        args.putInt(KEY_SPECIAL_TYPE, specialType);
        args.putBoolean(KEY_HIDE_BACK, true);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Both requests are cancelled first, so a late reply cannot open a dialog or toast on a
     * fragment whose view is gone.
     */
    @Override
    public void onDestroyView() {
        if (mShareInfoSubscription != null) {
            mShareInfoSubscription.unsubscribe();
        }
        if (mCouponSubscription != null) {
            mCouponSubscription.unsubscribe();
        }
        try {
            if (mWebView != null) {
                mWebView.removeAllViews();
                // The name matches the one given to addJavascriptInterface in initSetting.
                mWebView.removeJavascriptInterface("javaInterface");
                mWebView.destroy();
            }
        } catch (Exception e) {
            Log.e("gw", e.getMessage());
        }

        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field keeps its default. The URL stays null, so initSetting
        // loads nothing.
        if (getArguments() != null) {
            mIntentUrl = getArguments().getString(KEY_URL);
            mSpecialCode = getArguments().getString(SPECIAL_CODE);
            isCloseParent = getArguments().getBoolean(KEY_CLOSE_RARENT);
            isHideBack = getArguments().getBoolean(KEY_HIDE_BACK);
            specialType = getArguments().getInt(KEY_SPECIAL_TYPE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initView() {
        // initSetting must run first, because it sets the clients and loads the first URL.
        initSetting();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        IX5WebViewExtension ix5 = mWebView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);//关掉滚动条
        }
        // Tapping the title reloads the page.
        titleContent.setOnClickListener(v -> {
            mWebView.reload();

        });
        // Does nothing unless a special code was given.
        getSpecialShareInfo();
        // isHideBack only swaps the back key's glyph. The close key is the view it actually hides.
        if (isHideBack) {
            titleBack.setText("\ue804");
            titleClose.setVisibility(View.INVISIBLE);
        } else {
            titleBack.setText("\ue618");
            titleClose.setVisibility(View.VISIBLE);
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        // Every link the page follows passes through here. The method returns true on every path,
        // so the WebView never loads by itself, and http URLs are loaded by hand with
        // view.loadUrl.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d("web", "+++++   " + url);
                // The branches split on whether WeChat is installed. http URLs are handled the
                // same way in both.
                if (AppUtils.isWeixinAvilible(_mActivity)) {
                    if (url.startsWith("http")) {
                        urls.add(url);
                    } else {
                        //不解析
                        if (TextUtils.isEmpty(url))
                            return true;
                        try {
                            Uri uri = Uri.parse(url);
                            if (uri.getScheme() != null && url.startsWith(uri.getScheme())) {
                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } else if (url.startsWith("weixin://wap/pay?")) {
                                Set<String> urlSet = uri.getQueryParameterNames();
                                if (urlSet.contains("h5_url")) {
                                    uri = Uri.parse(uri.getQueryParameter("h5_url"));
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                            }
                        } catch (Exception e) {// 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                            // The failed URL is also dropped from urls.
                            urls.remove(url);
                        }
                        return true;
                    }
                    view.loadUrl(url);
                    return true;
                } else {
                    if (url.startsWith("http")) {
                        urls.add(url);
                    } else {
                        // Without WeChat, a non-http link only shows a toast and is not opened.
                        ToastUtil.showBottom("没安装微信不支持支付宝微信支付哦");
                        return true;
                    }
                    view.loadUrl(url);
                    return true;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // pageUrl is updated on each page start, so the bridge checks the page now shown
                // rather than the first URL.
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
                // The WebView reports progress as 0–100 while Activity.setProgress takes 0–10000,
                // so 45 becomes 4500.
                _mActivity.setProgress(i * 100);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                Log.i("tag", "onReceivedTitle=" + s);
                // titleContent is null after unbinding, so this check guards late callbacks. The
                // text shown is the WebView's own title, not s.
                if (!TextUtils.isEmpty(s) && titleContent != null) {
                    titleContent.setText(webView.getTitle());
                }
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // These storage paths are app-private directories created by getDir in mode 0, which is
        // private mode.
        settings.setAppCachePath(_mActivity.getDir("appcache", 0).getPath());
        settings.setDatabasePath(_mActivity.getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(_mActivity.getDir("geolocation", 0).getPath());
        // The suffix is appended to the default user agent, so every request the page makes
        // carries it.
        settings.setUserAgentString(settings.getUserAgentString() + "; yanweihao_native_android");
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Page script reaches this object as window.javaInterface.
        mWebView.addJavascriptInterface(new MyJsInterfaceThis(), "javaInterface");


        if (mIntentUrl != null) {
            // pageUrl is set before loading, so a bridge call made before onPageStarted is checked
            // against the first URL.
            pageUrl = mIntentUrl;
            mWebView.loadUrl(mIntentUrl);
            urls.add(mIntentUrl);
        }

    }

    public final class MyJsInterfaceThis {
        //获取平台头信息
        @JavascriptInterface
        public String uploadHeaderData() {
            // Links are followed to any site, whose scripts get no token or profile.
            if (!C.isHtmlPage(pageUrl)) {
                return null;
            }

            // Gathers device, token, channel, user and profile values from AppConfig into one
            // MuchJsData and returns it as JSON text.
            String headerJson = GsonUtil.GsonString(new MuchJsData("1.0.0", AppConfig.getInstance().getDeviceID(),
                    "application/json;charset=UTF-8", AppConfig.getInstance().getToken(),
                    "Extended", AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getChannel(), AppConfig.getInstance().getUserSid(),
                    AppConfig.getInstance().getVersionName(), AppConfig.getInstance().getUserIdentity(),
                    AppConfig.getInstance().getName(), AppConfig.getInstance().getNickName(),
                    AppConfig.getInstance().getUserAvatar()
            ));
            return headerJson;
        }

        //跳转品类二级页面
        @JavascriptInterface
        public void linkeCategory(String firstCname, String secondCname) {
            start(CategoryDetailFragment.newInstance(firstCname, secondCname, ""));
        }

        //跳转专题
        @JavascriptInterface
        public void toSpecialTopic(String specialCode) {
            // The code is appended raw to C.SPECIAL_URL, so the code "abc" opens SPECIAL_URL +
            // "abc" in a new WebViewFragment.
            String mallSpecialUrl = C.SPECIAL_URL + specialCode;
            start(WebViewFragment.newInstance(mallSpecialUrl, ""));
        }

        //跳转商品详情
        @JavascriptInterface
        public void toGoodsDetail(String sid) {
            start(GoodsDetailMainFragment.newInstance(sid));
        }

        /**
         * @param params 商品信息
         *               detailType:1.正常商品，2.拼团
         *               sid 信息
         */
        @JavascriptInterface
        public void openNewGoodsDetail(String params) {
            Log.i("tag", "data=" + params);
            try {
                JSONObject jsonObject = new JSONObject(params);
                // goodType is read and thrown away, but getInt throws if it is missing or not a
                // number, so the JSON must carry it.
                jsonObject.getInt("goodType");
                int detailType = jsonObject.getInt("detailType");
                String sid = jsonObject.getString("sid");
                // Only detailType 1 or 2 opens a page. Any other value is ignored.
                if (detailType == 1) {
                    start(GoodsDetailMainFragment.newInstance(sid));
                } else if (detailType == 2) {
                    start(CollageDetailFragment.newInstance(sid));
                }
            } catch (Exception e) {
                // Any parse or navigation error is printed, and the call ends with no page opened.
                e.printStackTrace();
            }
        }

        //Js调微信 分享信息
        @JavascriptInterface
        public void shareWxToFriends(String params) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                int shareType = jsonObject.getInt("shareType");
                // shareImagePath is read before the type check, so JSON without it fails for every
                // share type.
                String imgPath = jsonObject.getString("shareImagePath");
                if (shareType == 1) {//图片分享
                    ShareUtil.getInstance().shareImageToFriend(_mActivity, imgPath);
                } else if (shareType == 2) {//链接分享
                    String shareMessage = jsonObject.getString("shareMessage");
                    String shareContent = jsonObject.getString("shareContent");
                    String shareLinkUrl = jsonObject.getString("shareLinkUrl");
                    ShareUtil.getInstance().shareLinkToFriend(_mActivity, imgPath,
                            shareMessage, shareContent, shareLinkUrl);
                } else if (shareType == 3) {//小程序分享

                    String shareMessage = jsonObject.getString("shareMessage");
                    String shareMiniPage = jsonObject.getString("shareMiniPage");
                    String shareMiniUserName = jsonObject.getString("shareMiniUserName");
                    //类型为2时分享预览版小程序
                    int type = jsonObject.getInt("shareMiniProgramType");
                    if (type == 2) {
                        Config.setMiniPreView();
                    }

                    String shareWebpageUrl = null;

                    // shareWebpageUrl is the only optional key in this branch, and it stays null
                    // when absent. Any other missing key ends the call in the catch.
                    if (jsonObject.has("shareWebpageUrl")) {
                        shareWebpageUrl = jsonObject.getString("shareWebpageUrl");
                    }

                    ShareUtil.getInstance().shareMiniToFriend(_mActivity, shareMiniPage, imgPath,
                            shareMessage, shareMiniUserName, shareWebpageUrl);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 分享朋友圈
         *
         * @param shareParams
         */
        @JavascriptInterface
        public void shareWxToCircle(String shareParams) {
            WebViewShareBean shareBean = GsonUtil.GsonToBean(shareParams, WebViewShareBean.class);
            if (shareBean != null) {
                switch (shareBean.getShareType()) {
                    case WebViewShareBean.SHARE_IMAGE:
                        ShareUtil.getInstance().shareImageToCircle(_mActivity, shareBean.getShareImagePath());
                        break;
                    case WebViewShareBean.SHARE_URL:
                        // The link title is fixed text. The page supplies only the image, message
                        // and link.
                        ShareUtil.getInstance().shareLinkToCircle(_mActivity, shareBean.getShareImagePath(),
                                "分享链接", shareBean.getShareMessage(), shareBean.getShareLinkUrl());
                        break;
                    default:
                        // Any other share type shows an error toast. A null bean shows nothing.
                        ToastUtil.showBottom("未知错误");
                        break;
                }
            }
        }

        @JavascriptInterface
        public void toMemberCard() {
            start(DistributeCardFragment.newInstance());
        }

        @JavascriptInterface
        public void openUniversalURL(String json) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                // Both url and title are required. A missing key aborts with no navigation.
                String url = jsonObject.getString("url");
                String title = jsonObject.getString("title");
                start(WebViewFragment.newInstance(url, title));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void toEC() {
            start(ExpensiveFragment.newInstance());
        }

        /**
         * 领取专题优惠券，参数需包含 activitySid
         */
        @JavascriptInterface
        public void requestCouponTickets(String json) {

            // The whole JSON string is forwarded, not just activitySid. These checks only ensure
            // the string is non-empty and carries a non-empty activitySid.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                String acticitySid = jsonObject.getString("activitySid");
                if (TextUtils.isEmpty(acticitySid)) {
                    return;
                }
                getSpecialCoupon(json);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void getSpecialShareInfo() {
        // With no special code there is nothing to fetch, and no subscription is created.
        if (TextUtils.isEmpty(mSpecialCode)) {
            return;
        }

        mShareInfoSubscription = HttpUtil.getInstance()
                .getMallInterface()
                .getSpecialShareInfo(mSpecialCode)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<SharePicBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SharePicBean sharePicBean) {
                        // Only a 200 code with data opens the share dialog. Other replies are
                        // dropped, and errors are only printed.
                        if (sharePicBean.getCode() == 200) {
                            if (sharePicBean.getData() != null) {
                                shareSpecial(sharePicBean.getData().getTitle(), "",
                                        sharePicBean.getData().getImgUrl(), sharePicBean.getData().getLinkUrl());
                            }
                        }


                    }
                });
    }

    final void shareSpecial(String title, String desc, String imgUrl, String url) {
        DialogShareFragment shareFragment = DialogShareFragment.Companion.newInstance();
        // The dialog gets both the URL loaded in this fragment and, separately, the link URL from
        // the server reply.
        shareFragment.updateUrl(title, desc, imgUrl, mIntentUrl, mSpecialCode, url);
        shareFragment.setShareType(MobclickHelper.KEY_SPECIAL);
        shareFragment.setHomePageSpecialType(specialType);
        shareFragment.show(getFragmentManager());
    }


    @OnClick({R.id.title_back, R.id.title_close})
    public void onViewClicked(View v) {
        // Back and close both run the same handler.
        switch (v.getId()) {
            case R.id.title_back:
            case R.id.title_close:
                handleBackEvent();
                break;
        }

    }

    private void handleBackEvent() {
        // When isCloseParent is true, the host activity finishes. Otherwise only this fragment is
        // popped.
        if (isCloseParent) {
            getActivity().finish();
        } else {
            pop();
        }

    }


    private void getSpecialCoupon(String jsonParmas) {
        // The page's JSON is sent unchanged, and the reply's list decides between a dialog and a
        // toast.
        mCouponSubscription = HttpUtil.getInstance()
                .getMallInterface()
                .getCouponListForSpecial(jsonParmas)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CouponSpecialBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CouponSpecialBean bean) {
                        // A 200 code with items shows them in the dialog. A 200 code with an empty
                        // or null list means success with nothing to list. Any other code shows
                        // the server message, which reads "null" when absent.
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                showCouponDialog(bean.getData());
                            } else {
                                ToastUtils.showCouponToast(R.drawable.icon_toast_coupon, "优惠券领取成功");
                            }

                        } else {
                            ToastUtil.showBottom("" + bean.getMessage());
                        }
                    }
                });
    }

    private void showCouponDialog(List<String> data) {
        try {
            // The cast requires the list to be an ArrayList. Any exception here is printed, and no
            // dialog appears.
            if (mCouponSpecialDialog == null) {
                mCouponSpecialDialog = CouponSpecialDialog.newInstance((ArrayList<String>) data);
            } else {
                mCouponSpecialDialog.update((ArrayList<String>) data);
            }
            mCouponSpecialDialog.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
