/*
 * Declares the Retrofit endpoints for product comments, predicted coins, coin activity tips and
 * the home pop-up, each returning an rx Observable of the parsed response. Every method sends the
 * header api-ver:1.0.0. Path arguments fill the {spuSid} or {channelId} segment of the relative
 * URL, and query arguments are appended as pageIndex or adChannel. RequestBody arguments are sent
 * as the request body exactly as the caller built them.
 */
package shop.much.yanwei.http.ApiService;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import shop.much.yanwei.architecture.mine.bean.CoinTipsBean;
import shop.much.yanwei.architecture.mine.bean.MyCommentsBena;
import shop.much.yanwei.architecture.shop.bean.GoodsBottomCommentBean;
import shop.much.yanwei.architecture.shop.bean.GoodsCommentBean;
import shop.much.yanwei.bean.IndexPopBean;
import shop.much.yanwei.bean.MaybeCoinBena;
import shop.much.yanwei.http.ResponseBean;

public interface TaipingInterface {

    @Headers({"api-ver:1.0.0"})
    @GET("member/productComment/MyComment")
    Observable<MyCommentsBena> getMyComments(@Query("pageIndex") int pageIndex);

    @Headers({"api-ver:1.0.0"})
    @PUT("member/productComment/update")
    Observable<ResponseBean> modifyComment(@Body RequestBody requestBody);

    /*
     *
     * 商品评分相关接口
     * */
    @Headers({"api-ver:1.0.0"})
    @GET("member/productComment/spuComment/list/{spuSid}")
    Observable<GoodsCommentBean> getGoodsComments(@Path("spuSid") String spuSid, @Query("pageIndex") int pageIndex);

    @Headers({"api-ver:1.0.0"})
    @GET("member/productComment/spu/detail/comment/{spuSid}")
    Observable<GoodsBottomCommentBean> getGoodsBottomComments(@Path("spuSid") String spuSid);

    @Headers({"api-ver:1.0.0"})
    @POST("member/productComment/create")
    Observable<ResponseBean> submitComment(@Body RequestBody requestBody);

    @Headers({"api-ver:1.0.0"})
    @GET("member/productComment/predicted/coin")
    Observable<MaybeCoinBena> getMayBeCoin();
    /*
     * 积分活动相关
     * */
    @Headers({"api-ver:1.0.0"})
    @GET("member/act/getAct/{channelId}")
    Observable<CoinTipsBean> getCoinTips(@Path("channelId") String channelId);

    /*
     *
     * 首页弹框
     * */
    @Headers({"api-ver:1.0.0"})
    @GET("ad/app/HomeEject")
    Observable<IndexPopBean> getIndexPop(@Query("adChannel") String adChannel);
}
