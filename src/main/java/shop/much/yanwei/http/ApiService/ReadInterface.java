package shop.much.yanwei.http.ApiService;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

import shop.much.yanwei.architecture.article.entity.AddArticleBean;
import shop.much.yanwei.bean.AdCoopenBean;
import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Retrofit service on the HuiHui (reading) host: launch advert, article sharing and plain file
 * downloads.
 */
public interface ReadInterface {

    /** 启动页广告*/
    @GET("ad/app/StartPage")
    Observable<AdCoopenBean> getAdCoopen(@HeaderMap Map<String, String> headers, @Query("adChannel") String adChannel);

    /** 下载文件; the body is streamed, not buffered*/
    @Streaming
    @GET
    Observable<ResponseBody> fileDownland(@Url String url);

    /** 添加文章到个人主页*/
    @POST("card/mobile/personal-page/article")
    Observable<AddArticleBean> addArticleToPerson(@Body RequestBody body);

    /** 文章分享计数*/
    @POST("sharing/app/share-count/{articleId}")
    Observable<BaseResponseBean> shareCount(@Path("articleId") int articleId);
}
