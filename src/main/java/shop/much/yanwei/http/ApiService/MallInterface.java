package shop.much.yanwei.http.ApiService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import shop.much.yanwei.architecture.cart.entity.AmountBean;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategirueListBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;
import shop.much.yanwei.architecture.mall.entity.ChannelBean;
import shop.much.yanwei.architecture.mall.entity.LimitListBean;
import shop.much.yanwei.architecture.mall.entity.MallGroupBean;
import shop.much.yanwei.architecture.mall.entity.NaviBean;
import shop.much.yanwei.architecture.mall.entity.NaviSortBean;
import shop.much.yanwei.architecture.mall.entity.SpecialLinkBean;
import shop.much.yanwei.architecture.mall.entity.StoreyBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;
import shop.much.yanwei.architecture.mine.bean.WaitCommentNumberBean;
import shop.much.yanwei.architecture.order.bean.RetrunPriceBean;
import shop.much.yanwei.architecture.pay.bean.PayStatusBean;
import shop.much.yanwei.architecture.shop.bean.GoodSearchBean;
import shop.much.yanwei.architecture.shop.bean.GoodsAddressSupportBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsInvoiceBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.GoodsShipFreeCalculateBean;
import shop.much.yanwei.architecture.shop.collage.CollageMemberEntity;
import shop.much.yanwei.architecture.shop.collage.CouponEntity;
import shop.much.yanwei.architecture.shop.collage.SkuDetailBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponSpecialBean;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.bean.CommentNumberBean;
import shop.much.yanwei.bean.CreateGroupBean;
import shop.much.yanwei.bean.SharePicBean;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.index.HomePageBean;

/**
 * Retrofit service for the mall: home and storeys, goods, coupons, group buys, cart, order and
 * comment counts. Paths are relative to the API host.
 */
public interface MallInterface {
    /**
     * Prefix of the mall's static web resources; it ends with a slash.
     */
    String HTML_START = "http://www.mall.example/html/";

    /*******************************       首页 / 楼层     ***************************************/

    /** 首页 (airport home page sections)*/
    @GET("mc/ca/v1/home-page")
    Observable<ResponseBean<HomePageBean>> loadHaChengFeiHomePage();

    /** 商城栏目*/
    @GET("mc/ca/v1/channels")
    Observable<ResponseBean<List<ChannelBean>>> getMallChannels();

    /** 商城楼层列表*/
    @GET("mc/ca/v1/storeys")
    Observable<ResponseBean<List<StoreyBean>>> getMallStorey(@Query("type") String type, @Query("releaseChannel") String releaseChannel);

    /** 楼层图文*/
    @GET("mc/ca/v1/storeys/{storeyId}/img-txt")
    Observable<ResponseBean<List<StoreyImgTxtBean>>> getStoreyImgTxtData(@Path("storeyId") String storeyId, @QueryMap Map<String, Object> params);

    /** 楼层商品*/
    @GET("mc/ca/v1/storeys/{storeyId}/goods")
    Observable<ResponseBean<List<StoreyGoodsBean>>> getStoreyGoodsData(@Path("storeyId") String storeyId, @QueryMap Map<String, Object> params);

    /** 导航楼层的商品id*/
    @GET("mc/ca/v1/storeys/{storeyId}/navi")
    Observable<ResponseBean<NaviSortBean>> getMallNaviIds(@Path("storeyId") String storeyId);

    /** 导航楼层商品*/
    @POST("mc/ca/v1/storeys/navi/goods")
    Observable<ResponseBean<NaviBean>> getMallNaviGoods(@Body RequestBody body);

    /** 专题链接类型*/
    @GET("mc/ca/v1/special/{code}/link")
    Observable<ResponseBean<SpecialLinkBean>> getSpecialLinkType(@Path("code") String code);

    /** 专题分享信息*/
    @GET("mc/ca/v1/special/{code}/share")
    Observable<SharePicBean> getSpecialShareInfo(@Path("code") String code);

    /** 猜你喜欢*/
    @GET("mc/ca/v1/spu/guess-like")
    Observable<ResponseBean<List<StoreyGoodsBean>>> getGuessLike();

    /*******************************       商品     ***************************************/

    /** 商品详情*/
    @GET("mc/ca/v1/spu/{spuSid}")
    Observable<GoodsDetailBean> getGoodsDetail(@Path("spuSid") String spuSid);

    /** 商品规格*/
    @GET("mc/ca/v1/spu/{spuSid}/sku")
    Observable<GoodsDetailSpecificationBean> getGoodsDetailSpecification(@Path("spuSid") String spuSid);

    /** sku详情*/
    @GET("mc/ca/v1/sku/{skuSid}")
    Observable<ResponseBean<SkuDetailBean>> skuDetail(@Path("skuSid") String skuSid);

    /** 商品搜索; sort ASC|DESC, queryOrder COMPOSITE|SALE_NUMBER|NEWEST|PRICE; a null filter is left out of the query*/
    @GET("mc/ca/v1/spu/search")
    Observable<GoodSearchBean> getGoodsSearchForKey(@Query("keyword") String keyword,
                                                    @Query("sort") String sort,
                                                    @Query("queryOrder") String queryOrder,
                                                    @Query("pageIndex") int pageIndex,
                                                    @Query("minPrice") String minPrice,
                                                    @Query("maxPrice") String maxPrice);

    /** 二级分类*/
    @GET("mc/ca/v1/categories/children")
    Observable<CategirueListBean> categoryLv2(@Query("releaseChannel") int releaseChannel,
                                              @Query("channel") String channel,
                                              @Query("parentSid") String parentSid,
                                              @Query("level") int level,
                                              @Query("withSpu") boolean withSpu);

    /** 分类商品, one page; a null price bound is left out of the query*/
    @GET("mc/ca/v1/categories/{sid}/spu")
    Observable<ResponseBean<List<CategoryDetailBean>>> getCategoryGoods(@Path("sid") String sid,
                                                                        @Query("pageIndex") int pageIndex,
                                                                        @Query("minPrice") String minPrice,
                                                                        @Query("maxPrice") String maxPrice);

    /** 商品发票信息, spuSids comma separated*/
    @GET("mc/ca/v1/spu/invoice")
    Observable<GoodsInvoiceBean> getGoodsInvoice(@Query("spuSids") String spuSids);

    /*******************************       限时购     ***************************************/

    /** 限时购楼层*/
    @GET("promote/limit/mobile/list")
    Observable<ResponseBean<LimitListBean>> getLimitShop();

    /** 限时购图文楼层的商品*/
    @GET("promote/limit/mobile/storey")
    Observable<ResponseBean<LimitListBean>> getLimitShopWithImg();

    /** 设置限时购提醒*/
    @POST("promote/limit/mobile/remind/{activitySid}/{spuSid}")
    Observable<BaseBean> setLimitShopRemind(@Path("activitySid") String activitySid, @Path("spuSid") String spuSid);

    /** 是否已设置提醒*/
    @GET("promote/limit/mobile/remind/{spuSid}")
    Observable<ResponseBean<Integer>> getIsRemind(@Path("spuSid") String spuSid);

    /*******************************       优惠券     ***************************************/

    /** 领取优惠券; data is the message to show*/
    @POST("promote/coupon/mobile/receive/{coupSid}")
    Observable<ResponseBean<String>> getCoupon(@Path("coupSid") String coupSid);

    /** 商品可用优惠券*/
    @GET("promote/coupon/mobile/spu/{spuSid}")
    Observable<ResponseBean<List<CouponBean>>> getCouponGoods(@Path("spuSid") String spuSid);

    /** 商品与店铺优惠券*/
    @GET("promote/coupon/mobile/goods")
    Observable<ResponseBean<List<CouponEntity>>> goodsCoupons(@Query("spuSid") String spuSid, @Query("shopSid") String shopSid);

    /** 领取专题优惠券*/
    @POST("promote/coupon/mobile/special")
    Observable<CouponSpecialBean> getCouponListForSpecial(@Query("activitySid") String activitySid);

    /** 优惠券详情*/
    @GET("promote/coupon/mobile/{couponSid}")
    Observable<ResponseBean<CouponBean>> getCouponDetail(@Path("couponSid") String couponSid);

    /** 优惠券可用商品, one page; queryOrder COMPOSITE|SALE_NUMBER|NEWEST|PRICE, sort ASC|DESC*/
    @GET("promote/coupon/mobile/{couponSid}/spu")
    Observable<ResponseBean<List<CouponGoodsBean>>> getCouponGoodsList(@Path("couponSid") String couponSid,
                                                                       @Query("keyword") String keyword,
                                                                       @Query("queryOrder") String queryOrder,
                                                                       @Query("sort") String sort,
                                                                       @Query("pageIndex") int pageIndex);

    /** 我的优惠券; status 0 not used, 1 used, 2 lost*/
    @GET("promote/coupon/mobile/mine")
    Observable<ResponseBean<List<CouponBean>>> getMineCoupons(@Query("status") int status);

    /** 订单可用优惠券, body {orderCoupSpus: [{spuSid, skuSid, num}], couponActorSid}*/
    @POST("promote/coupon/mobile/order")
    Observable<ResponseBean<List<CouponBean>>> getOrderCoupons(@Body RequestBody body);

    /*******************************       拼团     ***************************************/

    /** 拼团列表*/
    @GET("promote/group/mobile/list")
    Observable<ResponseBean<List<MallGroupBean>>> getGroupShop(@QueryMap Map<String, Object> params);

    /** 拼团商品详情*/
    @GET("promote/group/mobile/spu/{spuSid}")
    Observable<GoodsDetailBean> getCollageGoodsDetail(@Path("spuSid") String spuSid);

    /** 拼团组内成员*/
    @GET("promote/group/mobile/{groupSid}/members")
    Observable<ResponseBean<CollageMemberEntity>> getCollageMembers(@Path("groupSid") String groupSid);

    /** 开团; data is the new group id*/
    @POST("promote/group/mobile/create/{spuSid}")
    Observable<CreateGroupBean> createGroup(@Path("spuSid") String spuSid);

    /** 我的拼团: pageIndex, pageSize, status (0 all), type ("pt")*/
    @GET("promote/group/mobile/mine")
    Observable<ResponseBean<List<MallGroupBean>>> getMyCollage(@QueryMap Map<String, Object> params);

    /** 我的拼团数量*/
    @GET("promote/group/mobile/count")
    Observable<ResponseBean<Integer>> getCollageCount();

    /*******************************       购物车     ***************************************/

    /** 购物车列表*/
    @GET("mc/ca/v1/cart")
    Observable<ResponseBean<List<CartBean>>> getCartOrder(@Query("pageIndex") int pageIndex);

    /** 加入购物车*/
    @POST("mc/ca/v1/cart")
    Observable<ResponseBean> addCartOrder(@Body RequestBody body);

    /** 修改购物车*/
    @PUT("mc/ca/v1/cart")
    Observable<ResponseBean> updateCartOrder(@Body RequestBody body);

    /** 删除购物车, body is the list of cart item sids*/
    @HTTP(method = "DELETE", path = "mc/ca/v1/cart", hasBody = true)
    Observable<ResponseBean> deleteCartOrder(@Body RequestBody body);

    /** 购物车选中金额, body is the list of cart item sids*/
    @POST("mc/ca/v1/cart/amount")
    Observable<ResponseBean<AmountBean>> getCartAmount(@Body List<String> shoppingCartSids);

    /** 购物车商品件数*/
    @GET("mc/ca/v1/cart/count")
    Observable<ResponseBean<Integer>> getCartCount();

    /*******************************       订单     ***************************************/

    /** 预下单*/
    @POST("product/order/prepare")
    Observable<GoodsPrepareBean> prepareOrder(@Body RequestBody body);

    /** 各订单运费, for the address area (district sid)*/
    @GET("product/order/{transactionId}/freight")
    Observable<GoodsShipFreeCalculateBean> calculateShipFree(@Path("transactionId") String transactionId,
                                                             @Query("areaSid") String areaSid);

    /** 商品能否配送到地址, body RequestAddressSupportBean*/
    @POST("mc/ca/v1/spu/delivery-support")
    Observable<GoodsAddressSupportBean> checkAddressSupport(@Body RequestBody body);

    /** 订单提交*/
    @POST("product/order")
    Observable<ResponseBody> readyOrderBeanJson(@Body RequestBody body);

    /** 支付订单状态*/
    @GET("financial/cloud/financial/pay-order/{sysOrderId}/status")
    Observable<PayStatusBean> checkOrderStatusNew(@Path("sysOrderId") long sysOrderId);

    /** 可退金额*/
    @GET("product/order/refund/price")
    Observable<ResponseBean<RetrunPriceBean>> getReturnPrice(@Query("orderId") String orderId,
                                                             @Query("spuSid") String spuSid,
                                                             @Query("skuSid") String skuSid,
                                                             @Query("number") int number);

    /*******************************       评价     ***************************************/

    /** 待评价与已评价数量*/
    @GET("member/productComment/count")
    Observable<CommentNumberBean> getCommentNumber();

    /** 待评价数量*/
    @GET("member/productComment/wait/count")
    Observable<WaitCommentNumberBean> getWaitCommentNumber();

    /*******************************       买贵补差     ***************************************/

    /** 买贵补差申请记录*/
    @GET("member/compensate/mobile/list")
    Observable<ExpIngGoodsBean> getExpList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /** 买贵补差申请*/
    @POST("member/compensate/mobile/apply")
    Observable<BaseBean> applyExp(@Body RequestBody body);
}
