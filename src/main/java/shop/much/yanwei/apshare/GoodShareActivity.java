/*
 * Shows a bottom-anchored share sheet for one product, fed by intent extras, and on a grid tap
 * asks the backend to render a share image and hands it to the Umeng share SDK. Position 1 goes
 * through getShareCircleImage, which posts a rendered poster to WEIXIN_CIRCLE. Any other position
 * goes through getShareFriendNew, which wraps the image in a mini-program card with a query path
 * and sends it to WEIXIN. Each tap creates a fresh linkLocal, which both paths embed, and each
 * path takes its saving text from getRetrenchPrice. shareListener dismisses the loading dialog on
 * every outcome; on success it reports the product to the server and may reopen this activity in
 * its shared state or finish it.
 */
package shop.much.yanwei.apshare;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.ResponseBody;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.Logl;
import shop.much.yanwei.util.SharedPreferenceUtil;

public class GoodShareActivity extends Activity implements View.OnClickListener {
    /**
     * Deserialized from the "goods_post" extra in getData; the grid-tap paths dereference it
     * without a null check.
     */
    public ShareContentBean shareContentBean;
    String outurl = "";
    SharedPreferenceUtil shredUtil;
    public String outurlPeizhi = "";

    /**
     * Copied from the "type" extra; the value 1 makes getShareFriendNew add the user name and link
     * ids to the mini-program path.
     */
    int type = 0;
    boolean isCollage = false;
    boolean isHeadGroup = false;
    boolean isTimes = false;
    /**
     * -1 means the "times" extra was absent, so no share-count tip is shown.
     */
    int times;
    /**
     * Nonzero only when shareListener reopens this activity after a successful share, which
     * switches the title to the success text.
     */
    int again = 0;
    /**
     * Regenerated with a new UUID on every grid tap, before any request is built, so each share
     * carries its own link id.
     */
    private String linkLocal;
    private String articleLinkID;
    private String goodsLinkID;

    //分享界面的小程序页面地址
    private String[] mPages = {
            "pages/goods/goods-details/index",
            "pages/goods/pintuan/index",
            "pages/pintuan/pintuan-join/index",
    };

    private SHARE_MEDIA[] shareStyle = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT,
            SHARE_MEDIA.ALIPAY};
    /**
     * Shown before the network requests in getShareFriend and getShareFriendNew, and dismissed by
     * every request callback, by shareListener and in onPause.
     */
    private LoadingDialog mLoadingDialog;
    private GridView gridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_good_share);
        mLoadingDialog = new LoadingDialog(this);
        // A tap on the blank area outside the sheet closes it.
        findViewById(R.id.view_kongbai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shredUtil = SharedPreferenceUtil.getInstance();
        initPlatforms();
        findView();
        // findView must run first, because getData writes to shareTips and shareTitle, which stay
        // null until findView looks them up.
        getData();
        inIt();
        initWindow();

    }

    /**
     * Pins the window to the bottom edge at full width and content height, so the activity looks
     * like a bottom sheet.
     */
    private void initWindow() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void getData() {
        // getExtras() must be non-null; an intent with no extras bundle fails here with a
        // NullPointerException.
        shareContentBean = (ShareContentBean) getIntent().getExtras().getSerializable("goods_post");
        type = getIntent().getIntExtra("type", 0);
        isCollage = this.getIntent().getExtras().getBoolean("isCollage", false);
        isHeadGroup = this.getIntent().getExtras().getBoolean("isHeadGroup", false);
        isTimes = this.getIntent().getExtras().getBoolean("isTimes", false);
        times = this.getIntent().getExtras().getInt("times", -1);
        again = this.getIntent().getExtras().getInt("again", 0);

        // The again branch sets the tip visibility and title first, and the times branch below can
        // still make the tip visible and replace its text.
        if(again!=0){
            shareTips.setVisibility(View.VISIBLE);
            shareTitle.setText("分享成功");
        }else{
            shareTips.setVisibility(View.GONE);
            shareTitle.setText("分享");
        }
        // For example, isTimes true and times 3 shows "分享3次,才能特价购买此商品哦~!"; the default of -1
        // suppresses this tip.
        if (isTimes && times != -1) {
            shareTips.setVisibility(View.VISIBLE);
            shareTips.setText("分享" + times + "次,才能特价购买此商品哦~!");
        }
    }

    private TextView button_down;
    private TextView shareTips;
    private TextView shareTitle;

    private void findView() {
        button_down = (TextView) findViewById(R.id.center_button_down_text);
        gridview = (GridView) findViewById(R.id.center_button_gridview);
        shareTips = (TextView) findViewById(R.id.tv_share_tips);
        shareTitle = (TextView) findViewById(R.id.share_title);
        button_down.setOnClickListener(this);
    }

    /**
     * In shareListener.onResult, when isGoodsShare is false, a value of 0 closes the activity.
     */
    int articid;

    private void inIt() {
        // A transparent selector removes the grid's press highlight.
        gridview.setSelector(new ColorDrawable(0));
        gridview.setAdapter(new GoodShareGridviewAdapter(this));

        gridview.setOnItemClickListener((parent, view, position, id) -> {
            linkLocal = UUID.randomUUID().toString();
            int shareGroup = shareContentBean.shareGroup;
            // Position 1 builds a timeline poster; every other position, including 0, sends a
            // mini-program card.
            if (position == 1) {//分享朋友圈
                // Called before either share path; it throws ArrayIndexOutOfBoundsException if
                // shareGroup is outside 0 to 2, because it indexes mPages.
                getShareLinkId(position, shareGroup);
                getShareCircleImage(shareGroup);
            } else {//直接分享
                getShareLinkId(position, shareGroup);
                getShareFriendNew(shareGroup);
            }
        });

    }

    /**
     * 分享到朋友圈
     */
    public void shareCircleOfFriends() {
        // Builds the same kind of JSON as getShareCircleImage but without the share-user and card
        // fields, then routes on shareGroup; values other than 0, 1 and 2 do nothing.
        if (shareContentBean != null) {
            WeixinJsonBean weixinJsonBean = new WeixinJsonBean();
            weixinJsonBean.setGroupBuyingSid(shareContentBean.groupId);
            weixinJsonBean.setIsShare(1);
            weixinJsonBean.setSpuSid(shareContentBean.spuId);
            weixinJsonBean.setLinkId(linkLocal);
            weixinJsonBean.setUserId(AppConfig.getInstance().getUserSid());
            if(!TextUtils.isEmpty(shareContentBean.getAgentOrganCode())){
                weixinJsonBean.setAgentOrganCode(shareContentBean.getAgentOrganCode());
            }
            if(!TextUtils.isEmpty(shareContentBean.getAgentOrganName())){
                weixinJsonBean.setAgentOrganName(shareContentBean.getAgentOrganName());
            }
            String extraJson = GsonUtil.GsonString(weixinJsonBean);

            int shareGroup = shareContentBean.shareGroup;
            if (shareGroup == 0) {
                shareCommGoods(extraJson);
            } else if (shareGroup == 1)//拼团
            {
                // A group share that has a group-leader price uses the plain goods poster instead
                // of the group one.
                if (!TextUtils.isEmpty(shareContentBean.groupHeaderPrice)) {
                    shareCommGoods(extraJson);
                } else {
                    getShareFriend(extraJson, shareGroup);
                }
            } else if (shareGroup == 2)//团购
            {
                getShareFriend(extraJson, shareGroup);
            }
        }
    }

    /**
     * Requests a goods poster for page mPages[0] with the given extra JSON and posts it to
     * WEIXIN_CIRCLE with shareTitle as the image title; unlike shareCommGoods, it shows the
     * loading dialog itself.
     */
    private void getShareFriend(String extraJson, int shareGroup) {
        mLoadingDialog.show();
        String Retrench = getRetrenchPrice();
        boolean isRetrench = true;
        String discount = "";
        new BigDecimal(Retrench).setScale(0, BigDecimal.ROUND_DOWN).longValue();
        // "-1" is getRetrenchPrice's sentinel for no saving, so the saving flag goes false and the
        // discount stays empty.
        if (Retrench.equals("-1")) {
            isRetrench = false;
        } else {
            discount = shareContentBean.discount;
        }
        // Drops any fraction, so a regular price of "99.9" passed through unchanged becomes "99".
        if(Retrench.contains(".")){
            Retrench = Retrench.substring(0,Retrench.indexOf("."));
        }
        HttpUtil.getInstance().getCommonInterface().shareCommGoodNew(
                shareContentBean.sharePrice, shareContentBean.shareImage, shareContentBean.goodsTitle, mPages[0]
                , extraJson, shareContentBean.regularPrice, shareContentBean.wxPriceState,
               Retrench, discount, shareContentBean.baoyou, true, isRetrench, shareContentBean.spuId,shareContentBean.channel
        )
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mLoadingDialog.dismiss();
                        byte[] image = null;
                        try {
                            // bytes() reads the whole body. On IOException the image stays null
                            // and the method returns without sharing.
                            image = responseBody.bytes();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (image == null || image.length == 0) {
                            return;
                        }
                        // The raw bytes become a JPEG image with quality compression, and loading
                        // by compression is turned off.
                        UMImage umImage = new UMImage(GoodShareActivity.this, image);
                        umImage.compressFormat = Bitmap.CompressFormat.JPEG;
                        umImage.isLoadImgByCompress = false;
                        umImage.setTitle(shareContentBean.shareTitle);
                        umImage.compressStyle = UMImage.CompressStyle.QUALITY;

                        new ShareAction(GoodShareActivity.this).withMedia(umImage)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener).share();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Builds the extra JSON for a timeline poster. A group share (shareGroup not 0) adds
     * groupBuyingSid and card source SPU_ACTIVITY_GROUP; a plain goods share uses
     * SPU_ACTIVITY_LIMIT when isActivityGoods is set, else SPU_COMMON. It then routes to the goods
     * or group poster request.
     */
    private void getShareCircleImage(int shareGroup) {
        WeixinJsonBean weixinJsonBean = new WeixinJsonBean();
        boolean isGood = true;

        if (shareGroup == 0) {//商品分享
            isGood = false;
        } else {
            isGood = true;
        }
        if (isGood) {
            weixinJsonBean.setGroupBuyingSid(shareContentBean.groupId);
        }
        weixinJsonBean.setIsShare(1);
        weixinJsonBean.setSpuSid(shareContentBean.spuId);
        weixinJsonBean.setLinkId(linkLocal);
        weixinJsonBean.setUserId(AppConfig.getInstance().getUserSid());
        weixinJsonBean.setShareUserId(AppConfig.getInstance().getUserSid());
        weixinJsonBean.setCardTypeEnum("ANNUAL_CARD");
        if(!isGood){
            if(shareContentBean.isActivityGoods){
                weixinJsonBean.setCardSourceEnum("SPU_ACTIVITY_LIMIT");
            }else{
                weixinJsonBean.setCardSourceEnum("SPU_COMMON");
            }
        }else{
            weixinJsonBean.setCardSourceEnum("SPU_ACTIVITY_GROUP");
        }
        String extraJson = GsonUtil.GsonString(weixinJsonBean);

        if (shareGroup == 0) {
            shareCommGoods(extraJson);
        } else if (shareGroup == 1)//拼团
        {
            if (!TextUtils.isEmpty(shareContentBean.groupHeaderPrice)) {
                shareCommGoods(extraJson);
            } else {
                // The group poster's page is mPages[shareGroup], so 1 and 2 select different
                // mini-program pages.
                shareGroupGoodsNew(extraJson, shareGroup);
            }
        } else if (shareGroup == 2)//团购
        {
            shareGroupGoodsNew(extraJson, shareGroup);
        }
    }

    /**
     * Returns the saving as a whole-number string, or "-1" for none. Examples: regular "" or "0"
     * gives "-1"; share "" or "0" returns the regular price text as is; regular "100" with share
     * "120" gives "-1"; regular "100" with share "79.6" gives 20.4, rounded HALF_DOWN to "20".
     * Non-numeric prices make Double.valueOf throw NumberFormatException.
     */
    private String getRetrenchPrice() {
        String Retrench;
        String retrench = shareContentBean.regularPrice;
        String share = shareContentBean.sharePrice;
        if (TextUtils.isEmpty(retrench) || retrench.equals("0")) {
            retrench = "-1";
            Retrench = retrench;
        } else if (TextUtils.isEmpty(share) || share.equals("0")) {
            Retrench = retrench;
        } else {
            double d1 = Double.valueOf(retrench);
            double d2 = Double.valueOf(share);
            if (d2 >= d1) {
                Retrench = "-1";
            } else {
                // The double difference can carry binary error, such as 20.400000000000006, and
                // rounding to scale 0 hides it.
                Retrench = new BigDecimal((d1 - d2)).setScale(0, BigDecimal.ROUND_HALF_DOWN).toString();
            }
        }
        return Retrench;
    }

    /**
     * Requests a goods poster for page mPages[0] and posts it to WEIXIN_CIRCLE without an image
     * title. It only dismisses the loading dialog and never shows it.
     */
    private void shareCommGoods(String extraJson) {
        String Retrench = getRetrenchPrice();
        boolean isRetrench = true;
        String discount = "";
        if (Retrench.equals("-1")) {
            isRetrench = false;
        } else {
            discount = shareContentBean.discount;
        }
        if(Retrench.contains(".")){
            Retrench = Retrench.substring(0,Retrench.indexOf("."));
        }
        HttpUtil.getInstance().getCommonInterface().shareCommGoodNew(
                shareContentBean.sharePrice, shareContentBean.shareImage, shareContentBean.goodsTitle, mPages[0]
                , extraJson, shareContentBean.regularPrice, shareContentBean.wxPriceState, Retrench, discount, shareContentBean.baoyou, true, isRetrench, shareContentBean.spuId,shareContentBean.channel
        )
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismiss();
                        byte[] image = null;
                        try {
                            image = responseBody.bytes();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (image == null || image.length == 0) {
                            return;
                        }

                        UMImage umImage = new UMImage(GoodShareActivity.this, image);
                        umImage.compressFormat = Bitmap.CompressFormat.JPEG;
                        umImage.isLoadImgByCompress = false;
                        umImage.compressStyle = UMImage.CompressStyle.QUALITY;

                        new ShareAction(GoodShareActivity.this).withMedia(umImage)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener).share();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Like shareCommGoods but calls the group-poster endpoint. It adds the avatar,
     * remaining-people count and nickname, uses page mPages[shareGroup] and sets shareTitle on the
     * image.
     */
    private void shareGroupGoodsNew(String extraJson, int shareGroup) {

        String retrench = getRetrenchPrice();
        boolean isRetrench = true;
        String discount = "";
        if (retrench.equals("-1")) {
            isRetrench = false;
        } else {
            discount = shareContentBean.discount;
        }
        if(retrench.contains(".")){
            retrench = retrench.substring(0,retrench.indexOf("."));
        }
        HttpUtil.getInstance().getCommonInterface().shareGroupGoodNew(shareContentBean.sharePrice, shareContentBean.shareImage, shareContentBean.goodsTitle, mPages[shareGroup], extraJson, shareContentBean.regularPrice, shareContentBean.wxPriceState, retrench, discount, shareContentBean.baoyou, true, isRetrench, shareContentBean.spuId, shareContentBean.avatarUrl, shareContentBean.lessPeople, shareContentBean.nickName)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismiss();
                        byte[] image = null;
                        try {
                            image = responseBody.bytes();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (image == null || image.length == 0) {
                            return;
                        }


                        UMImage umImage = new UMImage(GoodShareActivity.this, image);
                        umImage.compressFormat = Bitmap.CompressFormat.JPEG;
                        umImage.isLoadImgByCompress = false;
                        umImage.setTitle(shareContentBean.shareTitle);
                        umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                        new ShareAction(GoodShareActivity.this).withMedia(umImage)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener).share();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Requests a card image with shareFriendNew, then sends a mini-program card to WEIXIN whose
     * path points at mPages[shareGroup] with the product, user and link ids as query parameters.
     */
    private void getShareFriendNew(int shareGroup) {
        //直接分享
        mLoadingDialog.show();
        // The local copy shadows the field, and the callback below reads this copy.
        int type = this.type;
        String retrench = getRetrenchPrice();
        boolean isRetrench = true;
        String discount = "";
        if (retrench.equals("-1")) {
            isRetrench = false;
        } else {
            discount = shareContentBean.discount;
        }
        if(retrench.contains(".")){
            retrench = retrench.substring(0,retrench.indexOf("."));
        }
        // Any nonzero shareGroup counts as a group share here; it adds groupBuyingSid and picks
        // the group card source.
        boolean isGroup = shareGroup != 0;
        HttpUtil.getInstance().getCommonInterface().shareFriendNew(
                 shareContentBean.channel, shareContentBean.regularPrice, shareContentBean.sharePrice, shareContentBean.shareImage, isRetrench,
                retrench, discount , shareContentBean.wxPriceState, shareContentBean.baoyou, shareContentBean.spuId, false
        ).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mLoadingDialog.dismiss();
                        byte[] image = null;
                        try {
                            image = responseBody.bytes();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (image == null || image.length == 0) {
                            return;
                        }

                        UMImage umImage = new UMImage(GoodShareActivity.this, image);
                        umImage.compressFormat = Bitmap.CompressFormat.JPEG;
                        umImage.isLoadImgByCompress = false;
                        umImage.compressStyle = UMImage.CompressStyle.QUALITY;

                        UMMin umMin = new UMMin("https://m.shop.example/mini-older-version.html");
                        StringBuilder pathBuilder = new StringBuilder();
                        // For shareGroup 1 the path reads like
                        // pages/goods/pintuan/index?spuSid=S&isShare=1&userId=U&linkId=L&groupBuyingSid=G&shareUserId=U&cardTypeEnum=ANNUAL_CARD&cardSourceEnum=SPU_ACTIVITY_GROUP.
                        // Only userName is URI-encoded.
                        pathBuilder.append(mPages[shareGroup] + "?spuSid=");
                        pathBuilder.append(shareContentBean.spuId);
                        pathBuilder.append("&isShare=1");
                        pathBuilder.append("&userId=");
                        pathBuilder.append(AppConfig.getInstance().getUserSid());
                        pathBuilder.append("&linkId=");
                        pathBuilder.append(linkLocal);
                        if (isGroup) {
                            pathBuilder.append("&groupBuyingSid=" + shareContentBean.groupId);
                        }
                        // articleLinkID and goodsLinkID are appended as they are, so they appear
                        // as "null" when no value was assigned.
                        if (type == 1) {
                            pathBuilder.append("&userName=" + Uri.encode(SharedPreferenceUtil.getInstance().getString("name", "")));
                            pathBuilder.append("&articleLinkId=" + articleLinkID);
                            pathBuilder.append("&goodsLinkId=" + goodsLinkID);
                        }
                        pathBuilder.append("&shareUserId=" + AppConfig.getInstance().getUserSid());
                        pathBuilder.append("&cardTypeEnum=ANNUAL_CARD");
                        if(!isGroup){
                            if(shareContentBean.isActivityGoods){
                                pathBuilder.append("&cardSourceEnum=SPU_ACTIVITY_LIMIT");
                            }else{
                                pathBuilder.append("&cardSourceEnum=SPU_COMMON");
                            }
                        }else{
                            pathBuilder.append("&cardSourceEnum=SPU_ACTIVITY_GROUP");
                        }
                        umMin.setThumb(umImage);//小程序封面
                        umMin.setTitle(shareContentBean.shareTitle);//小程序标题
                        umMin.setDescription(shareContentBean.goodsSubTitle);//小程序描述
                        umMin.setPath(pathBuilder.toString());//小程序访问路径
                        // The mini-program user name comes from the application's domain strategy,
                        // not from the share data.
                        umMin.setUserName(MuchApplication.getInstanse().getDomainStragety().getMinNameCode());//小程序用户名
                        Log.i("gw", "path:" + pathBuilder.toString());
                        new ShareAction(GoodShareActivity.this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener).share();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Receives the SDK's share callbacks; every outcome dismisses the loading dialog, and only
     * onResult acts further.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logl.e("分享真正地开始了");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Logl.e("分享有结果了");
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();

            //拼团头部
            if (isCollage) {
                shareTips.setVisibility(View.VISIBLE);
                Intent intent = new Intent(GoodShareActivity.this, GoodShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods_post", shareContentBean);
                bundle.putBoolean("isCollage", true);
                bundle.putInt("again", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                shareTips.setVisibility(View.GONE);

            }

            // Records the shared product with an empty comment. The response code is read but not
            // used, and errors are ignored.
            HashMap<String, String> userParams = new HashMap<>();
            userParams.put("sid",shareContentBean.getSpuId());
            userParams.put("comment","");
            HttpUtil.getInstance().getApiService().addGoodsToPerson(HttpUtil.createBody(userParams))
                    .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<BaseResponseBean>() {
                @Override
                public void onNext(BaseResponseBean baseResponseBean) {
                    baseResponseBean.getCode();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });


            if (isGoodsShare) {
                finish();
            } else {
                // Clears the "callback" preference whenever it holds something other than the
                // empty literal.
                if (shredUtil.getString("callback", "") != "") {
                    shredUtil.putString("callback", "");
                }
                if (articid == 0) {
                    finish();
                    return;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();

        }
    };

    /**
     * Selects which branch of onResult runs: true closes the activity right away.
     */
    boolean isGoodsShare;

    /**
     * Fills a GoodsLinkBeanPost with the sharer, the target ("friends" for position 0, otherwise
     * "circle"), linkLocal and the group. Its shareGroup is 1 whenever groupId is non-empty,
     * whatever the argument. Because shareContent is the same object as shareContentBean, the
     * final line writes the built page path into shareContentBean.url.
     */
    private void getShareLinkId(int position, int shareGroup) {
        String groupId = shareContentBean.groupId;
        GoodsLinkBeanPost goodsLinkBeanPost = new GoodsLinkBeanPost();

        goodsLinkBeanPost.sharerId = AppConfig.getInstance().getUserSid();
        goodsLinkBeanPost.wxPlatform = "miniProgram";
        goodsLinkBeanPost.contentType = "goods";

        if (position == 0) {
            goodsLinkBeanPost.shareTo = "friends";
        } else {
            goodsLinkBeanPost.shareTo = "circle";
        }
        goodsLinkBeanPost.sharerType = 1;
        if (!TextUtils.isEmpty(groupId)) {
            goodsLinkBeanPost.shareGroup = 1;
            goodsLinkBeanPost.groupId = groupId;
        } else {
            goodsLinkBeanPost.shareGroup = 0;
        }

        goodsLinkBeanPost.linkId = linkLocal;
        goodsLinkBeanPost.shareContent = shareContentBean;

        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(mPages[shareGroup] + "?spuSid=");
        pathBuilder.append(shareContentBean.spuId);
        pathBuilder.append("&isShare=1");
        pathBuilder.append("&userId=");
        pathBuilder.append(AppConfig.getInstance().getUserSid());
        if (!TextUtils.isEmpty(groupId)) {
            pathBuilder.append("&groupBuyingSid=");
            pathBuilder.append(groupId);
        }
        goodsLinkBeanPost.shareContent.url = pathBuilder.toString();
    }


    /**
     * Forwarding the result lets the share SDK finish a share that returns through an activity
     * result and call shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //把回调结果交给友盟分享处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the close text is registered with this listener. It clears isCollage before finishing,
     * as onBackPressed and onDestroy also do.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.center_button_down_text) {
            isCollage = false;
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isCollage = false;
    }

    /**
     * Copies outurlPeizhi into outurl on each resume, so a value placed in outurlPeizhi takes
     * effect the next time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        outurl = outurlPeizhi;
    }

    /**
     * Leaving for the share target pauses this activity, so the loading dialog is dismissed here
     * rather than left over the sheet.
     */
    @Override
    public void onPause() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        super.onPause();
    }

    /**
     * Asks for external-storage write permission with request code 101 when it is not granted. The
     * flow goes on without waiting for the answer.
     */
    private void initPlatforms() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.needPermission(this, 101, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard if a view still has focus as the activity is destroyed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        isCollage=false;
    }
}
