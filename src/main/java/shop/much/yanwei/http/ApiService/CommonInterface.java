/*
 * Declares a second Retrofit endpoint set covering multipart image upload, version lookup, captcha
 * login and logout, and payment by two providers with order status lookup. It also holds several
 * calls that render share posters or fetch share links. As in the other interface, each method
 * yields an RxJava 1 Observable that runs only on subscription. Paths resolve against the base URL
 * unless the annotation or an @Url argument gives a full address. Two routes embed a fixed
 * length=4 query in the path string, which Retrofit keeps alongside the @Path substitution.
 */
package shop.much.yanwei.http.ApiService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

import shop.much.yanwei.architecture.loginSign.bean.LoginBean;
import shop.much.yanwei.architecture.pay.bean.AlipayBean;
import shop.much.yanwei.architecture.pay.bean.PayStatusBean;
import shop.much.yanwei.architecture.pay.bean.WeixinpayBean;
import shop.much.yanwei.bean.ArticleLinkBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.GoodsLinkBean;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.bean.LoginVerificationBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.system.update.bean.CheckUpdateBean;

/**
 * The weixinpay overloads share one route: the three-argument form is form-encoded with a coin
 * field, while the two-argument form posts with no coin field.
 */
public interface CommonInterface {
    /**
     * 上传图片
     * @param type
     * @param data
     * @return
     */
    @Multipart
    @POST("mb/ca/v1/attachments/{type}")
    Observable<UpImageBean> uploadImagePic(@Path("type") String type, @Part MultipartBody.Part data);

    /**
     * 查询appupdate
     * @param
     * @return
     */
    @GET("mb/ca/v1/version/recently")
    Observable<ResponseBean<CheckUpdateBean>> checkUpdateApp();

    /**
     * A full address in the annotation overrides the base URL, so this call leaves the app's own
     * server. The reply comes back as a raw ResponseBody for the caller to parse and close.
     */
    @GET("http://api.t.sina.com.cn/short_url/shorten.json")
    Observable<ResponseBody> getDuanLianJie(@Query("source") String source
            , @Query("url_long") String url);

    /**
     * A relative address is resolved against the base URL, while an absolute one replaces it; the
     * bytes come back unconverted.
     */
    @GET
    Observable<ResponseBody> downloadPic(@Url String url);

    /**
     * Posts a caller-built RequestBody, so its content type is whatever the caller chose, and
     * decodes the answer into LinkDataBean.
     */
    @POST("sharing/app/share_to_weixin")
    Observable<LinkDataBean> getWeixinShareLink(@Body RequestBody body);

    /**
     * Sends the same thirteen poster fields as ApiInterface.shareCommGoodNew plus channel. A null
     * String field is skipped, but wxPriceState and the booleans are primitives and are always
     * sent.
     */
    @FormUrlEncoded
    @POST("mc/ca/v1/image/product/wechat/productImg/allFriend")
    Observable<ResponseBody> shareCommGoodNew(
            @Field("sharePrice") String sharePrice,
            @Field("productImageUrl") String productImageUrl,
            @Field("productTitle") String description,
            @Field("page") String page,
            @Field("scene") String scene,
            @Field("regularPrice")String regularPrice,
            @Field("wxPriceState")int wxPriceState,
            @Field("retrenchPrice")String retrenchPrice,
            @Field("discount")String discount,
            @Field("baoyou")boolean isBaoyou,
            @Field("hd")boolean isHd,
            @Field("showRegularPrice")boolean showRegularPrice,
            @Field("spuSid")String spuSid,
            @Field("channel")String channel
    );

    /**
     * Puts the avatar, agent count and nick name fields after the thirteen shared ones and sends
     * no api-ver header.
     */
    @FormUrlEncoded
    @POST("mc/ca/v1/image/product/wechat/productImg/groupAllFriend")
    Observable<ResponseBody> shareGroupGoodNew(
            @Field("sharePrice") String sharePrice,
            @Field("productImageUrl") String productImageUrl,
            @Field("productTitle") String description,
            @Field("page") String page,
            @Field("scene") String scene,
            @Field("regularPrice")String regularPrice,
            @Field("wxPriceState")int wxPriceState,
            @Field("retrenchPrice")String retrenchPrice,
            @Field("discount")String discount,
            @Field("baoyou")boolean isBaoyou,
            @Field("hd")boolean isHd,
            @Field("showRegularPrice")boolean showRegularPrice,
            @Field("spuSid")String spuSid,
            @Field("avatarImageUrl")String avatarImageUrl,
            @Field("agentCount")String agentCount,
            @Field("nickName")String nickName
    );

    /**
     * Here productTitle follows regularPrice, and groupLimit is a primitive int, so every call
     * sends a groupLimit value, 0 included.
     */
    @FormUrlEncoded
    @POST("mc/ca/v1/image/product/group")
    Observable<ResponseBody> shareGroupGood(
            @Field("sharePrice") String sharePrice,
            @Field("productImageUrl") String productImageUrl,
            @Field("page") String page,
            @Field("scene") String scene,
            @Field("regularPrice") String regularPrice,
            @Field("productTitle") String description,
            @Field("wxPriceState") int wxPriceState,
            @Field("groupLimit") int groupLimit
    );

    /**
     * Posts five fields; group and hd are primitives, so each request carries them as true or
     * false.
     */
    @FormUrlEncoded
    @POST("mc/ca/v1/image/product/wechat")
    Observable<ResponseBody> shareFriend(
            @Field("regularPrice") String regularPrice,
            @Field("sharePrice") String sharePrice,
            @Field("productImageUrl") String productImageUrl,
            @Field("group") boolean group,
            @Field("hd") boolean hd
    );

    /**
     * This poster call is a GET, so every value, including the image address and the booleans,
     * travels URL-encoded in the query string rather than in a form body.
     */
    @GET("mc/ca/v1/image/product/wechat/productImg/friend")
    Observable<ResponseBody> shareFriendNew(
            @Query("channel") String channel,
            @Query("regularPrice") String regularPrice,
            @Query("sharePrice") String sharePrice,
            @Query("productImageUrl") String productImageUrl,
            @Query("showRegularPrice") boolean showRegularPrice,
            @Query("retrenchPrice") String retrenchPrice,
            @Query("discount") String discount,
            @Query("wxPriceState") int wxPriceState,
            @Query("baoyou") boolean baoyou,
            @Query("spuSid") String spuSid,
            @Query("hd") boolean hd
    );

    /**
     * Compared with shareGroupGood, this also sends avatarImageUrl and nickName, placed between
     * regularPrice and wxPriceState.
     */
    @FormUrlEncoded
    @POST("mc/ca/v1/image/group")
    Observable<ResponseBody> shareGroup(
            @Field("sharePrice") String sharePrice,
            @Field("productImageUrl") String productImageUrl,
            @Field("productTitle") String description,
            //page是在小程序里使用
            @Field("page") String page,
            //scene是在小程序下使用的参数可定义参数，在小程序组队页面和
            // 开奖页面中通过options.query[‘参数名字’]获取
            @Field("scene") String scene,
            @Field("regularPrice") String regularPrice,
            @Field("avatarImageUrl") String avatarImageUrl,
            @Field("nickName") String nickName,
            @Field("wxPriceState") int wxPriceState,
            //人数表示团购几人
            @Field("groupLimit") int groupLimit
    );

    /**
     * Sends only userSid with a fixed api-ver header, and the reply decodes into ArticleLinkBean.
     */
    @GET("sharing/app/share_homepage_to_weixin")
    @Headers({"api-ver: 1.0.0"})
    Observable<ArticleLinkBean> getArticleLinkId(@Query("userSid") String userSid);

    /**
     * This overload is a GET keyed only by userSid and decodes into GoodsLinkBean.
     */
    @GET("mini/link/sharePage")
    Observable<GoodsLinkBean> getGoodsLinkId(@Query("userSid") String userSid);

    /**
     * Same name, different call: it posts a caller-built body under the mc/ca/v1 prefix and
     * decodes into LinkDataBean. ApiInterface.getGoodsLinkId posts to the unprefixed route with an
     * api-ver 2.0.0 header.
     */
    @POST("mc/ca/v1/mini/link/share")
    Observable<LinkDataBean> getGoodsLinkId(@Body RequestBody body);

    /**
     * 注销登录
     *
     * @param
     * @return
     */
    @DELETE("mu/ca/v1/login")
    Observable<BaseResponseBean> loginOut();


    /**
     * 支付宝支付
     *
     * @param id
     * @param orderSid
     * @param coin
     * @return
     */
    @FormUrlEncoded
    @POST("pay/alipay/{type}/{orderId}")
    Observable<AlipayBean> alipay(@Path("type") String id, @Path("orderId") String orderSid, @Field("coin") String coin);

    /**
     * 微信支付
     *
     * @param id
     * @param orderSid
     * @param coin
     * @return
     */
    @FormUrlEncoded
    @POST("pay/weixin/{type}/{orderId}")
    Observable<WeixinpayBean> weixinpay(@Path("type") String id, @Path("orderId") String orderSid, @Field("coin") String coin);

    /**
     * 微信支付
     *
     * @param id
     * @param orderSid
     * @return
     */
    @POST("pay/weixin/{type}/{orderId}")
    Observable<WeixinpayBean> weixinpay(@Path("type") String id, @Path("orderId") String orderSid);

    /**
     * 微信分享成功数据
     *
     * @param userSid
     * @param ptype
     * @return
     */
    @GET("card/share")
    Observable<BaseResponseBean> sharePtypeCard(@Query("userSid") String userSid, @Query("ptype") String ptype);

    //获取登录验证码
    @GET("mm/ca/v1/sms/{mobile}/login/captcha?length=4")
    Observable<LoginVerificationBean> getLoginVerification(@Path("mobile") String mobile);

    // 登录注册
    @POST("mu/ca/v1/login")
    Observable<LoginBean> login(@Body RequestBody body);

    // 查询支付订单状态
    @PUT("financial/cloud/financial/pay-order/{sysorderId}")
    Observable<PayStatusBean> checkOrderStatus(@Path("sysorderId") long pay_sn);

    /**
     * 短信验证码 修改手机号
     *
     */
    @GET("mm/ca/v1/sms/{mobile}/change/captcha?length=4")
    Observable<BaseResponseBean> changePhone(@Path("mobile") String mobile);
}
