package shop.much.yanwei.http.ApiService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

import shop.much.yanwei.architecture.article.entity.AddArticleBean;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.article.entity.ArticleCommentBean;
import shop.much.yanwei.architecture.article.entity.ArticleDetailBean;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.entity.AttentAuhorBean;
import shop.much.yanwei.architecture.article.entity.NewsDetailBean;
import shop.much.yanwei.bean.AdCoopenBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.ResponseBean;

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

    /** 文章栏目: the reader's channels, or with all every channel and its subscribed flag*/
    @GET("article/app/channels")
    Observable<ResponseBean<List<ArticleChannelBean>>> getArticleChannels(@Query("all") boolean all);

    /** 保存订阅栏目, body {"channelIds":[...]}*/
    @POST("article/app/channels")
    Observable<BaseResponseBean> saveArticleChannels(@Body RequestBody body);

    /** 详情页广告规则: a head advert every n opened articles (0 none)*/
    @GET("article/app/advert-rule")
    Observable<ResponseBean<Integer>> getAdvertRule();

    /** 详情页头部广告*/
    @GET("article/app/advert")
    Observable<ResponseBean<NewsDetailBean>> getArticleAdvert();

    /** 文章列表 of a channelId, authorId or keyword, paged by pageIndex (from 1) and pageSize*/
    @GET("article/app/articles")
    Observable<ResponseBean<List<ArticleMutiBean>>> getArticles(@QueryMap Map<String, Object> query);

    /** 文章详情*/
    @GET("article/app/articles/{articleId}")
    Observable<ResponseBean<ArticleDetailBean>> getArticleDetail(@Path("articleId") int articleId);

    /** 相关文章*/
    @GET("article/app/articles/{articleId}/related")
    Observable<ResponseBean<List<NewsDetailBean>>> getRelatedArticles(@Path("articleId") int articleId);

    /** 文章评论*/
    @GET("article/app/articles/{articleId}/comments")
    Observable<ResponseBean<List<ArticleCommentBean>>> getArticleComments(@Path("articleId") int articleId);

    /** 发表评论, body {"content":...}*/
    @POST("article/app/articles/{articleId}/comments")
    Observable<BaseResponseBean> publishArticleComment(@Path("articleId") int articleId, @Body RequestBody body);

    /** 我的文章收藏*/
    @GET("article/app/collects")
    Observable<ResponseBean<List<ArticleMutiBean>>> getCollects();

    /** 收藏文章*/
    @POST("article/app/collects/{articleId}")
    Observable<BaseResponseBean> collectArticle(@Path("articleId") int articleId);

    /** 取消收藏; contentIds are comma separated*/
    @DELETE("article/app/collects")
    Observable<BaseResponseBean> deleteCollects(@Query("contentIds") String contentIds);

    /** 作者: the followed ones (followed=true) or those matching keyword; a null value is left out*/
    @GET("article/app/authors")
    Observable<ResponseBean<List<AttentAuhorBean>>> getAuthors(@Query("followed") Boolean followed, @Query("keyword") String keyword);

    /** 关注作者*/
    @POST("article/app/authors/{authorId}/follow")
    Observable<BaseResponseBean> followAuthor(@Path("authorId") String authorId);
}
