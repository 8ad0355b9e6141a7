/*
 * Declares Retrofit endpoints that a Retrofit instance turns into a runtime proxy, with each
 * method pairing one HTTP verb with a path. @Path values are substituted into the braces, @Query
 * and @QueryMap values are appended to the URL, @Body and @Field values form the request body, and
 * @Headers adds a fixed api-ver header to the calls that carry it. Relative paths resolve against
 * that instance's base URL, while @Url methods take the address from the caller. Every method
 * returns an RxJava 1 Observable, so no request goes out until something subscribes. The reply is
 * decoded into the declared bean or ResponseBean wrapper, or left as a raw ResponseBody.
 */
package shop.much.yanwei.http.ApiService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

import shop.much.yanwei.architecture.message.bean.MessageRoot;
import shop.much.yanwei.architecture.message.bean.MessageTypeRoot;
import shop.much.yanwei.architecture.mine.bean.AddScoreBean;
import shop.much.yanwei.architecture.mine.bean.AllAddressBean;
import shop.much.yanwei.architecture.mine.bean.BindWeChatBean;
import shop.much.yanwei.architecture.mine.bean.CoinSaveBean;
import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.bean.FansListBean;
import shop.much.yanwei.architecture.mine.bean.FriendListBean;
import shop.much.yanwei.architecture.mine.bean.InvoiceRoot;
import shop.much.yanwei.architecture.mine.bean.LimitRebateBean;
import shop.much.yanwei.architecture.mine.bean.MemberCardBean;
import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.bean.MyFansTaskBean;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.mine.bean.ResponseQueryRealNameBean;
import shop.much.yanwei.architecture.mine.bean.ServantBean;
import shop.much.yanwei.architecture.mine.bean.ShareCardBean;
import shop.much.yanwei.architecture.mine.bean.ShareCardResultBean;
import shop.much.yanwei.architecture.mine.bean.ShareTextBean;
import shop.much.yanwei.architecture.mine.bean.VipCardBean;
import shop.much.yanwei.architecture.mine.business.bean.CardBeanRoot;
import shop.much.yanwei.architecture.mine.business.bean.ChooseAdBeanRoot;
import shop.much.yanwei.architecture.pay.bean.PayChannelBean;
import shop.much.yanwei.architecture.pay.bean.PayWayBean;
import shop.much.yanwei.architecture.shop.bean.SupportDeliverBean;
import shop.much.yanwei.architecture.wallet.bean.CoinBean;
import shop.much.yanwei.architecture.wallet.bean.CoinDetailBean;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.bean.AreaBean;
import shop.much.yanwei.bean.ArticleLinkBean;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.bean.BaseDataBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.BooleanBean;
import shop.much.yanwei.bean.CommissionBean;
import shop.much.yanwei.bean.GoodsLinkBean;
import shop.much.yanwei.bean.GrowupBean;
import shop.much.yanwei.bean.LinkDataBean;
import shop.much.yanwei.bean.ProvincesBean;
import shop.much.yanwei.bean.PusherBean;
import shop.much.yanwei.http.ResponseBean;

/**
 * Overloaded pairs such as getGoldCoinStatus, redMesage and queryPayChannel work because Retrofit
 * builds a separate request description for each Method object. Names shared with CommonInterface,
 * such as downloadPic, getGoodsLinkId and the poster calls, point to different paths, headers or
 * fields, so the interface a caller uses decides which route is hit.
 */
public interface ApiInterface {
    /**
     * Interface fields are implicitly public static final, so this prefix is a compile-time
     * constant read as ApiInterface.IMAGE_HEAD. Retrofit proxies only the methods, so the constant
     * plays no part in any request declared here.
     */
    String IMAGE_HEAD = "http://www.mall.example/yw_cloud/";

    //获取金币消费情况
    @GET("financial/virtual-app/user-balance/{userSid}")
    Observable<ResponseBean<CoinStatusBean>> getGoldCoinStatus(@Path("userSid")String userSid, @Query("orderId")String orderId, @Query("type")String type);

    /**
     * This overload has no order context: it queries the user-account path rather than the
     * order-scoped user-balance path of the three-argument form. Both decode into CoinStatusBean,
     * so the call chosen decides what data fills the same bean type.
     */
    @GET("financial/virtual-app/user-account/{userSid}")
    Observable<ResponseBean<CoinStatusBean>> getGoldCoinStatus(@Path("userSid")String userSid);

    //获取金币明细列表
    @GET("financial/virtual-app/user/{userSid}")
    Observable<ResponseBean<List<CoinDetailBean>>> getGoldCoinDetail(
            @Path("userSid")String userSid
            , @Query("pageIndex")int pageNo
            , @Query("pageSize")int pageSize);
    //获取粉丝任务及规则
    @GET("activity/v1/employee/{userSid}/fans")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<MyFansTaskBean>> getFansCount(@Path("userSid")String userSid);

    //获取推主信息
    @GET("explosion/v1/retail/user/info")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<PusherBean>> getPusherInfo();

    //成为推主
    @POST("explosion/v1/retail/user")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<Object>> becomePusher();

    //判断是否支持金币
    @GET("pay/coin-support/{type}/{orderId}")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<Boolean>> isSupportCoinPay(@Path("type")String type, @Path("orderId")String orderId);

    //获取粉丝列表
    @GET("explosion/v2/user/fans/list")
    Observable<ResponseBean<List<FansBeanNew>>> getFansListNew(@QueryMap Map<String, Object> params);

    //查询获取金币来源
    @GET("financial/virtual-app/user-cumulative-coin/{userSid}")
    Observable<ResponseBean<CoinBean>> getCoinFrom(@Path("userSid")String userSid);

    //查询积攒金币
    @GET("activity/v1/card/saving/users/{userSid}")
    Observable<ResponseBean<CoinSaveBean>> getCoinSave(@Path("userSid")String userSid);

    //领取每日成长值
    @POST("explosion/v1/retail/user/daylogin")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<Object>> dailyGrowthValue();

    //查询最高佣金
    @GET("explosion/v2/user/commission/share/max_commission_price")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<CommissionBean>> getCommissionPrice(@Query("channelSid")String channelSid, @Query("spuSid")String spuSid);

    // 成长值规则查询
    @GET("explosion/v1/growup/config")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<GrowupBean>> getGrowupRule();

    //查询限时返利
    @GET("md/v1/guide/mobile/recommend/timeLimitedReturn")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<LimitRebateBean>> getLimitRebate(@Query("channelSid")String channelSid);

    //会员卡信息列表查询
    @GET("activity/v1/cards/user/{userSid}")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<MemberCardBean>> getMemberCardInfo(@Path("userSid")String userSid);

    //下载图片
    @GET
    Observable<ResponseBody> downloadPic(@Url String url);

    //修改用户信息
    @PUT("/mu/ca/v1/change")
    Observable<BaseResponseBean> changeUserInfo(@Body RequestBody body);

    //获取用户账户信息
    @GET("mu/ca/v1/customer")
    Observable<MineInfoBean> getUserInfo();

    // 绑定宝贝会员卡 列表查询
    @GET("activity/v1/cards/user/{userSid}")
    Observable<VipCardBean> getVipCardInfo(@Path("userSid")String userSid);

    //宝贝会员卡分享
    @Headers({"api-ver: 2.0.0"})
    @POST("mini/link/shareCard")
    Observable<ShareCardResultBean> shareVipCardStep(@Body RequestBody body);

    //分享会员卡描述
    @GET("activity/v1/cards/conf")
    Observable<ShareTextBean> getShareText(@Query("typeEnum")String type, @Query("paramArray")String params);

    //分享会员卡回调
    @PUT("activity/v1/cards/user/{userSid}")
    Observable<ShareCardBean> shareVipCard(@Path("userSid")String userSid, @Body RequestBody body);

    //获取分享商品海报链接
    @POST("mini/link/share")
    @Headers({"api-ver: 2.0.0"})
    Observable<LinkDataBean> getGoodsLinkId(@Body RequestBody body);

    /**
     * Issues a GET on the group create route, with the sid filling the {spuSid} segment. Retrofit
     * percent-encodes that value, so a sid containing a slash stays one segment. The payload is
     * only a String inside ResponseBean.
     */
    @GET("promote/group/mobile/forward/create/{spuSid}")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<String>> createGroup(@Path("spuSid") String spuSid);

    //获取分享店铺海报链接
    @GET("mini/link/newSharePage")
    @Headers({"api-ver: 1.0.0"})
    Observable<GoodsLinkBean> postGoodsLinkId(@Query("userSid")String userSid, @Query("goodsLinkId")String id, @Query("sharPageType")String type);

    //获取商家广告
    @GET("card/mobile/ads")
    Observable<ChooseAdBeanRoot> getShangJiaAdList();

    //查看用户卡片信息
    @GET("mu/ca/v1/card")
    Observable<CardBeanRoot> getUserCardInfo();

    //添加商品到个人主页
    @POST("card/mobile/personal-page/spu")
    Observable<BaseResponseBean> addGoodsToPerson(@Body RequestBody body);

    //检验是否有重复身份证号
    @GET("mu/ca/v1/real-name/duplicate/card-id")
    Observable<ResponseQueryRealNameBean> checkCardId(@Query("cardId")String cardId);

    //添加实名认证记录
    @POST("mu/ca/v1/real-name")
    Observable<BaseResponseBean> addRealName(@Body RequestBody body);

    //查询实名认证记录
    @GET("mu/ca/v1/real-name")
    Observable<RealNameBean> getRealNameList();

    //删除实名认证记录
    @DELETE("mu/ca/v1/real-name/{sid}")
    Observable<BaseResponseBean> deleteRealName(@Path("sid") String sid);

    //切换实名认证记录
    @PUT("mu/ca/v1/real-name/{sid}")
    Observable<BaseResponseBean> setRealNameDefault(@Path("sid") String sid);

    //查询用户邀请列表
    @GET("activity/v1/employee/{shareUserSid}/friends")
    Observable<FriendListBean> getFriendList(@Path("shareUserSid") String shareUserSid);

    //评价送金币
    @POST("commentScore/score")
    Observable<AddScoreBean> addCoin(@Body RequestBody body);

    //查询用户发票
    @GET("user/invoice/findInvoiceList")
    Observable<InvoiceRoot> getUserInvoice(@Query("userSid") String userSid);

    //保存或修改用户发票
    @POST("user/invoice/saveOrUpdateUserInvoice")
    Observable<BaseResponseBean> invoiceSaveOrUpdate(@Body RequestBody body);

    /**
     * 用户唤醒
     * @return
     */
    @POST("mu/ca/v1/user-awaken")
    Observable<BaseResponseBean> userAwaken();

    /**
     * 变更手机号
     * @param body
     * @return
     */
    @PUT("mu/ca/v1/change/mobile")
    Observable<BaseResponseBean> changePhone(@Body RequestBody body);

    /**
     * 获取用户全部地址
     * @return
     */
    @GET("mu/ca/v1/shipping-address/user/all")
    Observable<AllAddressBean> getAllAddress();

    @FormUrlEncoded
    @POST("consumerControl/guideColumns")
    Observable<BaseResponseBean> changedGuideColumns(@Field("mem_column") String mem_column_id);

    /**
     * 校验手机号唯一
     */
    @GET("mu/ca/v1/customer-auth/duplicate/mobile")
    Observable<BooleanBean> checkPhone(@Query("mobile") String mobile);

    /**
     * 添加地址
     * @param body
     * @return
     */
    @POST("mu/ca/v1/shipping-address")
    Observable<BaseResponseBean> addAddress(@Body RequestBody body);

    /**
     * 修改地址
     * @param body
     * @return
     */
    @PUT("mu/ca/v1/shipping-address/{sid}")
    Observable<BaseResponseBean> changeAddress(@Path("sid") String sid, @Body RequestBody body);


    /**
     * 设置默认地址
     */
    @PUT("mu/ca/v1/shipping-address/default/{sid}")
    Observable<BaseResponseBean> defaultAddress(@Path("sid") String sid);

    /**
     * 删除地址
     * @param sid
     * @return
     */
    @DELETE("mu/ca/v1/shipping-address/{sid}")
    Observable<BaseResponseBean> deleteAddress(@Path("sid") String sid);

    /**
     * 修改用户卡片信息
     * @param body
     * @return
     */
    @PUT("mu/ca/v1/card")
    Observable<BaseResponseBean> alterUserCard(@Body RequestBody body);

    /**
     * 配送校验
     * @param body
     * @return
     */
    @POST("mc/ca/v1/template/validate/area")
    Observable<ResponseBean<SupportDeliverBean>> validateArea(@Body RequestBody body);

    /**
     * Takes no parameters and decodes directly into MessageTypeRoot rather than a ResponseBean
     * wrapper.
     */
    @GET("mm/cs/v1/message/mobile/message/types")
    @Headers({"api-ver: 1.0.0"})
    Observable<MessageTypeRoot> messageTypes();

    /**
     * Paged fan list. The int pageIndex and pageSize cannot be null, so they are always sent,
     * while a null type or userSid is left out of the query. getFansListNew reaches a different
     * route through an open QueryMap instead.
     */
    @GET("activity/v1/employee/fans/mobile")
    Observable<FansListBean> getFansList(@Query("fansType") String type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("userSid") String userSid);

    /**
     * For example, pageIndex 2 and pageSize 20 append type, pageIndex=2 and pageSize=20 to the
     * list route as query parameters.
     */
    @GET("mm/cs/v1/message/mobile/message/list")
    @Headers({"api-ver: 1.0.0"})
    Observable<MessageRoot> message(@Query("type") String type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The count comes back as a boxed Integer inside ResponseBean, so code that unboxes it into an
     * int must handle a null payload.
     */
    @GET("mm/cs/v1/message/mobile/message/count")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<Integer>> messageCount();

    /**
     * Marks a message read through a GET, with sid, userId and readMode as query values; any null
     * String among them is dropped from the URL rather than sent empty.
     */
    @GET("mm/cs/v1/message/mobile/message/read")
    @Headers({"api-ver: 1.0.0"})
    Observable<BaseBean> redMesage(@Query("sid") String sid, @Query("userId") String userId, @Query("readMode") String readMode);

    /**
     * This overload hits the same read route with only sid, so the server receives no userId or
     * readMode at all.
     */
    @GET("mm/cs/v1/message/mobile/message/read")
    @Headers({"api-ver: 1.0.0"})
    Observable<BaseBean> redMesage(@Query("sid") String sid);

    /**
     * A separate route from the read call above: sid is a path segment here and readMode is the
     * only query value.
     */
    @GET("mm/cs/v1/message/mobile/message/{sid}")
    @Headers({"api-ver: 1.0.0"})
    Observable<BaseBean> messageRead(@Path("sid") String sid, @Query("readMode") String readMode);

    /**
     * 获取下级区域
     * @param parentSid
     * @return
     */
    @GET("mb/ca/v1/areas/parent/{parentSid}")
    Observable<AreaBean> getArea(@Path("parentSid") String parentSid);

    /**
     * 获取省
     * @return
     */
    @GET("mb/ca/v1/areas/provinces")
    Observable<ProvincesBean> getProvinces();

    /**
     * 获取策略图片
     * @return
     */
    @GET("explosion/v1/config/strategy/image/1")
    @Headers({"api-ver: 1.0.0"})
    Observable<BaseDataBean> strategyImage();


    /**
     * 查询绑定记录
     * @return
     */
    @GET("mu/ca/v1/third/list")
    Observable<ResponseBean<List<BindWeChatBean>>> bindWxList();

    /**
     * 解绑
     * @param sid
     * @return
     */
    @DELETE("mu/ca/v1/third/{sid}")
    Observable<BaseResponseBean> unBindWx(@Path("sid") String sid);


    /**
     * The Java parameter is named channel but binds to the {state} path segment. Every map entry
     * is appended as a query parameter, and Retrofit throws on a null key or value in a QueryMap
     * instead of skipping it.
     */
    @GET("product/order/distribution/{state}")
    Observable<ResponseBean<List<ServantBean>>> getMyServant(
            @Path("state")String channel,
            @QueryMap Map<String, Object> params);

    /**
     * All inputs come from the map as query parameters, so the caller sets the key names. The
     * result is a bare String inside ResponseBean.
     */
    @GET("mc/ca/v1/template/shipping/pre-calculate")
    Observable<ResponseBean<String>> getFreight(@QueryMap Map<String, Object> params);

    //查询支持付款的付款方式
    @GET("financial/cloud/financial/APP/pay-channels")
    Observable<ResponseBean<List<PayWayBean>>> queryPayChannel();

    /**
     * 获取支付渠道
     */
    @POST("pay/queryPayChannelForMuch")
    Observable<ResponseBean<List<PayChannelBean>>> queryPayChannel(@Body RequestBody body);

    /**
     * This is a GET with userSid and the home page link id as query keys, decoded into
     * ArticleLinkBean. CommonInterface.getArticleLinkId uses a different route and sends only
     * userSid.
     */
    @GET("sharing/app/new_share_homepage_to_weixin")
    @Headers({"api-ver: 1.0.0"})
    Observable<ArticleLinkBean> postArticleLinkId(
            @Query("userSid") String userSid, @Query("homePageLinkId") String id);

    /**
     * Posts poster data as form fields and returns the raw ResponseBody, which the caller reads
     * and must close to release the connection. Booleans and the int are sent through their string
     * form: hd true becomes hd=true and wxPriceState 1 becomes wxPriceState=1. The same-named
     * CommonInterface method posts to a prefixed path and adds a channel field.
     */
    @FormUrlEncoded
    @Headers({"api-ver: 1.0.0"})
    @POST("image/product/wechat/productImg/allFriend")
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
            @Field("spuSid")String spuSid
    );

    /**
     * Sends the same thirteen fields as shareCommGoodNew, followed by avatarImageUrl, agentCount
     * and nickName. CommonInterface.shareGroupGoodNew has the same field list but posts under a
     * different prefix and sends no api-ver header.
     */
    @FormUrlEncoded
    @Headers({"api-ver: 1.0.0"})
    @POST("mc/cm/v1/image/product/wechat/productImg/groupAllFriend")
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

}
