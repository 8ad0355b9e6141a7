/*
 * Shares a ShareContentBean to WeChat through the Umeng share SDK. It either sends a mini-program
 * card to a chat (shareWeChat) or sends a picture to Moments (shareCircleOfFriends). Both paths
 * get the saving from getRetrenchPrice, report shareStart to the optional ShareListener and ask
 * the server for image bytes built from the bean's price and image fields. When the server
 * replies, each path clears the loading state and hands the bytes to ShareAction, whose outcome
 * comes back through the shared umShareListener. The bean's shareGroup value selects both the
 * mini-program page in mPages and which request is made. getShareLinkId, postGoodsLinkId and
 * postArticleLinkId send separate requests whose responses are ignored.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;

import shop.much.yanwei.apshare.GoodsLinkBeanPost;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.apshare.WeixinJsonBean;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.ArticleLinkBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.GoodsLinkBean;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.GsonUtil;

public class ShareHelper {
    public static String PAGE_GOOD_DETAIL = "pages/goods-details/index";
    public static String PAGE_GOOD_JOIN_TEAM = "pages/pintuan-join/index";
    public static String PAGE_GOOD_TEAM = "pages/pintuan/index";
    private ShareListener shareListener;
    private ShareContentBean shareContentBean;
    /**
     * Indexed by shareContentBean.shareGroup and by the group share type, so those values must
     * stay within 0..2; index 0 is also the fixed page used by shareCommGoods.
     */
    private String[] mPages = {"pages/goods-details/index", //商品详情
            "pages/pintuan/index",//发起拼团
            "pages/pintuan/pintuan-join/index"};//参与拼团

    /**
     * Sent as linkId in the mini-program path and in the Moments JSON; only the Builder sets it.
     */
    private String linkLocal;
    private String goodsLinkId;
    private String articleLinkId;
    private Activity activity;

    /**
     * Copies the builder's fields, but the Activity comes from the parameter rather than
     * Builder.activity; build() forwards Builder.activity here.
     */
    public ShareHelper(ShareHelper.Builder builder, Activity activity) {
        this.shareListener = builder.shareListener;
        this.shareContentBean = builder.shareContentBean;
        this.linkLocal = builder.linkLocal;
        this.goodsLinkId = builder.goodsLinkId;
        this.articleLinkId = builder.articleLinkId;
        this.activity = activity;
    }

    /**
     * Does nothing, and makes no listener callback, when no content bean is set. Otherwise it
     * requests the thumbnail bytes, builds the mini-program path and opens the Umeng share with
     * umShareListener as its callback.
     */
    public void shareWeChat() {
        if (this.shareContentBean != null) {
            boolean isHaveCode = false;
            String retrenchPrice = getRetrenchPrice();
            BigDecimal decimal = new BigDecimal(retrenchPrice);
            // Rounding mode 1 is BigDecimal.ROUND_DOWN, so the saving is cut to a whole number:
            // "20" stays 20, a returned regular price "99.9" becomes 99, and the sentinel "-1"
            // becomes -1.
            long finalPrice = decimal.setScale(0, 1).longValue();
            String disCount = "";
            // A saving exists only when getRetrenchPrice did not return "-1"; then the bean's
            // discount text is sent and isHaveCode is true, otherwise an empty discount and false
            // are sent.
            if (!retrenchPrice.equals("-1")) {
                disCount = shareContentBean.discount;
                isHaveCode = true;
            }
            if (shareListener != null) {
                shareListener.shareStart();
            }

            // Any non-zero shareGroup counts as a group share and adds groupBuyingSid to the path
            // built below.
            boolean isShareGroup = shareContentBean.shareGroup != 0;

            HttpUtil.getInstance().getCommonInterface()
                    .shareFriendNew(shareContentBean.channel,
                            shareContentBean.regularPrice, shareContentBean.sharePrice, shareContentBean.shareImage,
                            isHaveCode, "" + finalPrice, disCount, shareContentBean.wxPriceState, shareContentBean.baoyou, shareContentBean.spuId, false)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (shareListener != null) {
                                shareListener.shareFailed();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // The loading state is cleared as soon as the server replies, before
                            // the share sheet opens; success, failure or cancel arrives later
                            // through umShareListener.
                            if (shareListener != null) {
                                shareListener.shareDismissDialog();
                            }

                            byte[] image = null;
                            // If reading the body throws, shareFailed is reported here and image
                            // stays null, so the check below returns without sharing.
                            try {
                                image = responseBody.bytes();
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (shareListener != null) {
                                    shareListener.shareFailed();
                                }
                            }
                            // An empty image ends here silently. shareFailed is not called, so
                            // the listener gets no final callback.
                            if (image == null || image.length == 0) {
                                return;
                            }

                            UMImage umImage = new UMImage(activity, image);

                            umImage.compressFormat = Bitmap.CompressFormat.JPEG;
                            umImage.isLoadImgByCompress = false;
                            umImage.compressStyle = UMImage.CompressStyle.QUALITY;

                            UMMin umMin = new UMMin("https://m.minishop.example/mini-older-version.html");
                            StringBuilder builder = new StringBuilder();

                            // Example with shareGroup 1, spuId S1, user U, link L and group G:
                            // "pages/pintuan/index?spuSid=S1&isShare=1&userId=U&linkId=L&groupBuyingSid=G&agentOrganCode=…",
                            // followed by shareUserId, card type and card source. A shareGroup
                            // outside 0..2 throws ArrayIndexOutOfBoundsException at this lookup.
                            builder.append(mPages[shareContentBean.shareGroup] + "?spuSid=");
                            builder.append(shareContentBean.spuId);
                            builder.append("&isShare=1");
                            builder.append("&userId=");
                            builder.append(AppConfig.getInstance().getUserSid());
                            builder.append("&linkId=");
                            builder.append(linkLocal);
                            if (isShareGroup) {
                                builder.append("&groupBuyingSid=" + shareContentBean.groupId);
                            }
                            builder.append("&agentOrganCode=" + shareContentBean.getAgentOrganCode());
                            builder.append("&agentOrganName=" + shareContentBean.getAgentOrganName());
                            builder.append("&shareUserId=" + AppConfig.getInstance().getUserSid());
                            builder.append("&cardTypeEnum=ANNUAL_CARD");
                            // On this path the card source is SPU_ACTIVITY_GROUP whatever
                            // shareGroup is, while shareCircleOfFriends picks it by goods type.
                            builder.append("&cardSourceEnum=");
                            builder.append("SPU_ACTIVITY_GROUP");

                            umMin.setThumb(umImage);
                            umMin.setTitle(shareContentBean.shareTitle);
                            umMin.setDescription(shareContentBean.goodsSubTitle);
                            umMin.setPath(builder.toString());
                            // The mini-program user name is read from the application's domain
                            // strategy each time a card is built.
                            umMin.setUserName(MuchApplication.getInstanse().getDomainStragety().getMinNameCode());
                            new ShareAction(activity)
                                    .withMedia(umMin)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                    });
        }
    }

    /**
     * 获取分享链接id
     *
     * @param shareTo 0为微信好友，1为朋友圈
     */
    public void getShareLinkId(int shareTo) {
        // Unlike the share methods, this reads shareContentBean with no null check, so a content
        // bean must be set before it is called.
        String groupId = shareContentBean.groupId;
        GoodsLinkBeanPost goodsLinkBeanPost = new GoodsLinkBeanPost();
        goodsLinkBeanPost.sharerId = AppConfig.getInstance().getUserSid();//分享者ID
        goodsLinkBeanPost.wxPlatform = "miniProgram";
        goodsLinkBeanPost.contentType = "goods";
        // Any shareTo other than 0 is sent as "circle", not only the value 1.
        if (shareTo == 0) {
            goodsLinkBeanPost.shareTo = "friends";
        } else {
            goodsLinkBeanPost.shareTo = "circle";
        }
        goodsLinkBeanPost.sharerType = 1;
        // Group data is sent only when the bean has a group id. A null or empty groupId gives
        // shareGroup 0 in the request even when the bean's own shareGroup is non-zero.
        if (!TextUtils.isEmpty(groupId)) {
            goodsLinkBeanPost.shareGroup = 1;
            goodsLinkBeanPost.groupId = groupId;
        } else {
            goodsLinkBeanPost.shareGroup = 0;
        }
        // A new random UUID is made on every call and is not kept in the helper, so two calls
        // describe two different links.
        goodsLinkBeanPost.linkId = UUID.randomUUID().toString();

        // This is the same object the helper shares from, not a copy, so setting url below also
        // changes the bean used by later shares.
        goodsLinkBeanPost.shareContent = this.shareContentBean;

        StringBuilder builder = new StringBuilder();

        // Uses the same page lookup as shareWeChat, but adds no linkId, shareUserId or card
        // fields, and groupBuyingSid comes last and only for a non-empty groupId.
        builder.append(mPages[shareContentBean.shareGroup] + "?spuSid=");
        builder.append(shareContentBean.spuId);
        builder.append("&isShare=1");
        builder.append("&userId=");
        builder.append(AppConfig.getInstance().getUserSid());
        builder.append("&agentOrganCode=" + shareContentBean.getAgentOrganCode());
        builder.append("&agentOrganName=" + shareContentBean.getAgentOrganName());

        if (!TextUtils.isEmpty(groupId)) {
            builder.append("&groupBuyingSid=");
            builder.append(groupId);
        }
        // The url is set before the payload is serialized in the next statement, so it is part of
        // the JSON body.
        goodsLinkBeanPost.shareContent.url = builder.toString();

        // The response is never read: all three callbacks are empty, so errors are dropped and no
        // listener is told.
        HttpUtil.getInstance().getApiService()
                .getGoodsLinkId(RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(goodsLinkBeanPost)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<LinkDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LinkDataBean linkDataBean) {

                    }
                });
    }

    /**
     * Shares a server-made image to WeChat Moments and does nothing for a null bean. The
     * mini-program parameters are collected in a WeixinJsonBean and serialized to JSON. That
     * string goes to one of two request methods chosen by shareGroup.
     */
    public void shareCircleOfFriends() {
        if (shareContentBean != null) {
            //分享朋友圈
            WeixinJsonBean bean = new WeixinJsonBean();
            bean.setGroupBuyingSid(shareContentBean.groupId);
            bean.setIsShare(1);
            bean.setSpuSid(shareContentBean.spuId);
            bean.setLinkId(linkLocal);
            bean.setUserId(AppConfig.getInstance().getUserSid());
            // Agent organ code and name are set only when they are non-empty; otherwise the
            // setters are not called.
            if (!TextUtils.isEmpty(shareContentBean.getAgentOrganCode())) {
                bean.setAgentOrganCode(shareContentBean.getAgentOrganCode());
            }
            if(!TextUtils.isEmpty(shareContentBean.getAgentOrganName())){
                bean.setAgentOrganName(shareContentBean.getAgentOrganName());
            }

            bean.setShareUserId(AppConfig.getInstance().getUserSid());
            bean.setCardTypeEnum("ANNUAL_CARD");

            // Example: shareGroup 0 with isActivityGoods true gives SPU_ACTIVITY_LIMIT, and false
            // gives SPU_COMMON; any non-zero shareGroup gives SPU_ACTIVITY_GROUP.
            if (shareContentBean.shareGroup == 0) {
                //商品信息
                if (shareContentBean.isActivityGoods) {
                    //限时拼
                    bean.setCardSourceEnum("SPU_ACTIVITY_LIMIT");
                } else {
                    //普通
                    bean.setCardSourceEnum("SPU_COMMON");
                }
            } else {
                bean.setCardSourceEnum("SPU_ACTIVITY_GROUP");
            }
            String weixinJsonBeanString = GsonUtil.GsonString(bean);

            // Values outside 0..2 match no case, so nothing is requested and the listener gets no
            // callback.
            switch (shareContentBean.shareGroup) {
                case 0://普通商品分享
                    shareCommGoods(weixinJsonBeanString);
                    break;
                case 1://拼团商品分享
                    // Group goods with groupHeaderPrice set are shared like plain goods; the group
                    // card with type 1 is requested only when that price is empty.
                    if (!TextUtils.isEmpty(shareContentBean.groupHeaderPrice)) {
                        shareCommGoods(weixinJsonBeanString);
                    } else {
                        shareGroupGoodsNew(weixinJsonBeanString, 1);
                    }
                    break;
                case 2://参与拼团
                    shareGroupGoodsNew(weixinJsonBeanString, 2);
                    break;
            }
        }
    }

    /**
     * 普通分享和未拼团的拼团商品（取普通销售价）
     */
    private void shareCommGoods(String data) {

        // Uses the same saving and discount rules as shareWeChat: for example, regular price 30
        // and share price 19.5 give "10", which is sent as 10 together with the discount text.
        String retrenchPrice = getRetrenchPrice();
        BigDecimal decimal = new BigDecimal(retrenchPrice);

        long finalPrice = decimal.setScale(0, 1).longValue();

        String disCount = "";
        boolean isHaveCode = false;
        if (!retrenchPrice.equals("-1")) {
            disCount = shareContentBean.discount;
            isHaveCode = true;
        }

        if (shareListener != null) {
            shareListener.shareStart();
        }
        // The page is always mPages[0] here, whatever shareGroup is; the JSON built by
        // shareCircleOfFriends is passed as data.
        HttpUtil.getInstance().getApiService()
                .shareCommGoodNew(shareContentBean.sharePrice, shareContentBean.shareImage, shareContentBean.goodsTitle,
                        mPages[0], data, shareContentBean.regularPrice, shareContentBean.wxPriceState, finalPrice + "", disCount,
                        shareContentBean.baoyou, true, isHaveCode, shareContentBean.spuId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (shareListener != null) {
                            shareListener.shareFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (shareListener != null) {
                            shareListener.shareDismissDialog();
                        }

                        byte[] image = null;
                        try {
                            image = responseBody.bytes();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (shareListener != null) {
                                shareListener.shareFailed();
                            }
                        }
                        if (image == null || image.length == 0) {
                            return;
                        }

                        UMImage umImage = new UMImage(activity, image);
                        umImage.compressFormat = Bitmap.CompressFormat.JPEG;
                        umImage.isLoadImgByCompress = false;
                        umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                        // Only the image is shared, not a mini-program card, and unlike
                        // shareGroupGoodsNew no title is set on it.
                        new ShareAction(activity)
                                .withMedia(umImage)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .share();
                    }
                });
    }

    /**
     * 拼团商品      shareGropType//0为未开团商品，1为发布开团，2为参与拼团
     */
    private void shareGroupGoodsNew(String data, final int shareGropType) {
        // shareGropType (1 or 2 when called from shareCircleOfFriends) picks the page from mPages.
        // The request also sends the avatar, the missing-people count and the nickName that
        // Builder.setShareBeanWrapper stored on the bean.
        String retrenchPrice = getRetrenchPrice();
        BigDecimal decimal = new BigDecimal(retrenchPrice);
        long finalPrice = decimal.setScale(0, 1).longValue();

        String disCount = "";
        boolean isHaveCode = false;
        if (!retrenchPrice.equals("-1")) {
            disCount = shareContentBean.discount;
            isHaveCode = true;
        }

        if (shareListener != null) {
            shareListener.shareStart();
        }
        HttpUtil.getInstance().getApiService()
                .shareGroupGoodNew(shareContentBean.sharePrice, shareContentBean.shareImage, shareContentBean.goodsTitle,
                        mPages[shareGropType], data, shareContentBean.regularPrice, shareContentBean.wxPriceState, finalPrice + "", disCount,
                        shareContentBean.baoyou, true, isHaveCode, shareContentBean.spuId, shareContentBean.avatarUrl, shareContentBean.lessPeople, shareContentBean.nickName)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (shareListener != null) {
                            shareListener.shareFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (shareListener != null) {
                            shareListener.shareDismissDialog();
                        }

                        byte[] image = null;
                        try {
                            image = responseBody.bytes();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (shareListener != null) {
                                shareListener.shareFailed();
                            }
                        }

                        if (image == null || image.length == 0) {
                            return;
                        }

                        UMImage umImage = new UMImage(activity, image);
                        umImage.compressFormat = Bitmap.CompressFormat.JPEG;
                        umImage.isLoadImgByCompress = false;
                        // Unlike shareCommGoods, the Moments image here carries the share title.
                        umImage.setTitle(shareContentBean.shareTitle);
                        umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                        new ShareAction(activity)
                                .withMedia(umImage)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .share();
                    }
                });
    }

    /**
     * 计算原价与分享价的差额，无优惠时返回"-1"
     */
    private String getRetrenchPrice() {
        // Checks run in this order. An empty or "0" regular price gives "-1". Otherwise, an empty
        // or "0" share price returns the regular price unchanged, decimals included. Otherwise the
        // difference is returned, or "-1" when the share price is not lower. Text such as "0.00"
        // does not match the "0" checks and is parsed as a number.
        String regularPrice = shareContentBean.regularPrice;
        String sharePrice = shareContentBean.sharePrice;
        if (TextUtils.isEmpty(regularPrice) || regularPrice.equals("0")) {
            return "-1";
        } else if (TextUtils.isEmpty(sharePrice) || sharePrice.equals("0")) {
            return regularPrice;
        }

        // Non-numeric text throws NumberFormatException here; it is not caught, so it reaches the
        // share method that called this.
        double regularPrice1 = Double.valueOf(regularPrice);
        double sharePrice1 = Double.valueOf(sharePrice);

        if (sharePrice1 >= regularPrice1) {
            return "-1";
        }
        // new BigDecimal(double) keeps the exact binary value and then rounds half-down to an
        // integer. For example, 30 and 19.5 give 10.5, which becomes "10"; 30 and 19.4 give about
        // 10.6, which becomes "11".
        return new BigDecimal(regularPrice1 - sharePrice1).setScale(0, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * Sends the user id, goods link id and the fixed "2". retry(3) resubscribes up to three more
     * times after an error, and the result and any final error are ignored.
     */
    public void postGoodsLinkId() {
        HttpUtil.getInstance().getApiService()
                .postGoodsLinkId(AppConfig.getInstance().getUserSid(), goodsLinkId, "2")
                .retry(3)
                .compose(RxUtils.ioSchedulerHelper())
                .subscribe(new Subscriber<GoodsLinkBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GoodsLinkBean commentsBean) {

                    }
                });
    }

    /**
     * Works like postGoodsLinkId but for the article link id: up to three retries, and the
     * response is ignored.
     */
    public void postArticleLinkId(){
        HttpUtil.getInstance().getApiService()
                .postArticleLinkId(AppConfig.getInstance().getUserSid(), articleLinkId)
                .retry(3)
                .compose(RxUtils.ioSchedulerHelper())
                .subscribe(new Subscriber<ArticleLinkBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArticleLinkBean articleLinkBean) {

                    }
                });
    }

    /**
     * Shared by every ShareAction started here; it turns Umeng's result, error and cancel into the
     * matching ShareListener calls.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (shareListener != null) {
                shareListener.shareSucceed();
            }

            // After a success, the goods is also posted to addGoodsToPerson with an empty comment
            // when the bean has an spuId. That request's outcome is ignored and does not change
            // the success already reported.
            if (!TextUtils.isEmpty(shareContentBean.getSpuId())) {
                HashMap<String, String> params = new HashMap<>();
                params.put("sid", shareContentBean.getSpuId());
                params.put("comment", "");
                HttpUtil.getInstance().getApiService()
                        .addGoodsToPerson(HttpUtil.createBody(GsonUtil.GsonString(params)))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new Subscriber<BaseResponseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(BaseResponseBean baseResponseBean) {

                            }
                        });
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (shareListener != null) {
                shareListener.shareFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (shareListener != null) {
                shareListener.shareCancel();
            }
        }
    };

    /**
     * Collects the helper's inputs through chained setters; only setShareBeanWrapper does more
     * than store a value.
     */
    public static class Builder{
        private ShareListener shareListener;
        private ShareContentBean shareContentBean;
        private String linkLocal;
        private String goodsLinkId;
        private String articleLinkId;
        private Activity activity;

        public ShareHelper.Builder setLinkLocal(String linkLocal) {
            this.linkLocal = linkLocal;
            return this;
        }

        public ShareHelper.Builder setShareListener(ShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        /**
         * The bean must not be null. The caller's own object gets nickName, taken from the user's
         * name or, when that is empty, from the nick name, so the caller sees the change too.
         */
        public ShareHelper.Builder setShareBeanWrapper(ShareContentBean shareContentBean) {
            this.shareContentBean = shareContentBean;
            String nickName = AppConfig.getInstance().getName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = AppConfig.getInstance().getNickName();
            }
            this.shareContentBean.nickName = nickName;
            return this;
        }

        public ShareHelper.Builder setGoodsLinkId(String goodsLinkId) {
            this.goodsLinkId = goodsLinkId;
            return this;
        }

        public ShareHelper.Builder setArticleLinkId(String articleLinkId) {
            this.articleLinkId = articleLinkId;
            return this;
        }

        public ShareHelper.Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Forwards the builder's activity, which is null unless setActivity was called; the share
         * paths pass that Activity to UMImage and ShareAction.
         */
        public ShareHelper build(){
            return new ShareHelper(this, this.activity);
        }
    }
}
