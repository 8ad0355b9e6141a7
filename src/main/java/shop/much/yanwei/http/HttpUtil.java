/*
 * Builds one OkHttp client and a Retrofit on the API host from MuchApplication's domain strategy.
 * It hands out Retrofit service proxies and helpers for JSON and multipart bodies. On first use,
 * getInstance creates the singleton, whose constructor runs init: OkHttp first, then Retrofit on
 * that client, then service proxies kept in static fields. Each request passes TokenInterceptor,
 * then an interceptor that adds common headers, forces the cache when offline and rewrites the
 * response Cache-Control. The getters that take a URL replace the shared Retrofit, while the read
 * and Taiping getters build a separate one on the HuiHui host per call.
 */
package shop.much.yanwei.http;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.ApiService.ApiInterface;
import shop.much.yanwei.http.ApiService.CommonInterface;
import shop.much.yanwei.http.ApiService.IndexInterface;
import shop.much.yanwei.http.ApiService.MallInterface;
import shop.much.yanwei.http.ApiService.ReadInterface;
import shop.much.yanwei.http.ApiService.TaipingInterface;
import shop.much.yanwei.util.GsonUtil;

/**
 * http工具类
 */

public class HttpUtil {
    /**
     * Every Retrofit built here uses this client, so all services share its interceptors, timeouts
     * and cache.
     */
    private static OkHttpClient sOkHttpClient;
    /**
     * Starts on the API host. A non-empty URL given to getCommonInterface, getApiService or
     * getMallInterface replaces it, and later calls with an empty URL reuse whichever URL was set
     * last.
     */
    private static Retrofit sRetrofit;
    /**
     * Proxies created once in init from the Retrofit of that moment, so later changes to sRetrofit
     * do not reach them.
     */
    private static ApiInterface sApiService;
    private static ReadInterface readInterface;
    private static MallInterface mallInterface;
    private static CommonInterface commonInterface;
    private static IndexInterface indexInterface;
    private String httpUtl;

    private HttpUtil() {
        init();
    }

    public static HttpUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder on the first getInstance call, so setup runs lazily and
     * once, and class initialisation makes it thread-safe.
     */
    private static class SingletonHolder {
        private static final HttpUtil INSTANCE = new HttpUtil();
    }

    /**
     * CACHE_STALE_SEC is a compile-time constant, so this string already holds 259200, that is
     * 60*60*24*3 seconds or three days, even though the constant is declared below.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + HttpUtil.CACHE_STALE_SEC;
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 3L;

    static String brand = Build.BRAND;
    static String model = Build.MODEL;
    static String ver = "" + Build.VERSION.RELEASE;
    static final String CACHE_CONTROL_NETWORK = "Cache-Control: public, max-age=3600";

    private static void initOkHttp() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Added before the cache-control interceptor, so it runs first. It sees the request before
        // the common headers are added and gets the response after the rewrite.
        httpClientBuilder.addInterceptor(new TokenInterceptor());
        File cacheDirectory = new File(MuchApplication.getAppContext().getCacheDir(), "HttpCache");
        // The disk cache is capped at 100 * 1024 * 1024 = 104857600 bytes.
        Cache cache = new Cache(cacheDirectory, 100 * 1024 * 1024);

        Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl.Builder urlBuilder = request.url().newBuilder()
                        .scheme(request.url().scheme())
                        .host(request.url().host());
                // Values come from AppConfig on every request, so a new token is used without
                // rebuilding the client. addHeader appends rather than replaces, so a header the
                // request already carries ends up sent with both values.
                Request.Builder builder = request.newBuilder()
                        .method(request.method(), request.body())
                        .url(urlBuilder.build())
                        .addHeader("deviceId", AppConfig.getInstance().getDeviceID())
                        .addHeader("Cache-Control", "public, max-age=0")
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("channel", AppConfig.getInstance().getChannel())
                        .addHeader("app-ver", AppConfig.getInstance().getVersionName())
                        .addHeader("token", AppConfig.getInstance().getToken())
                        .addHeader("Connection", "close")
                        .addHeader("client", "ANDROID");
                request = builder.build();
                // When offline, FORCE_CACHE makes OkHttp answer from the disk cache only; if
                // nothing is cached it returns a 504 response instead of using the network.
                if (!NetworkUtils.isConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                // If this throws, for example on a timeout, the header log below is skipped and
                // the exception reaches the caller.
                Response originalResponse = chain.proceed(request);

                // Kept in its own try so that a failure while printing headers cannot fail the
                // call.
                try {
                    Headers headers1 = request.headers();
                    int count1 = headers1.size();
                    for (int i = 0; i < count1; i++) {
                        String name = headers1.name(i);
                        // the token value is masked so it never reaches the log
                        String value = "token".equalsIgnoreCase(name) ? "***" : headers1.get(name);
                        String msg = "Name:" + name + "------------>Value:" + value + "\n";
                        System.out.print("TAG----------->" + msg);
                    }
                } catch (Exception e) {
                    System.out.print("header日志报错");
                }
                // Connectivity is checked again, so this branch follows the current state, not the
                // one that chose FORCE_CACHE.
                if (NetworkUtils.isConnected()) {
                    // For a request built online with only the header above, this is public,
                    // max-age=0, so a stored copy is stale at once.
                    String cacheControl = request.cacheControl().toString();
                    return originalResponse.newBuilder()
                            .header("Cache-Control", cacheControl)
                            .removeHeader("Pragma")
                            .build();
                }
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build();
            }
        };
        // Connection failures are not retried and go straight to the caller. Connecting waits up
        // to 30 s; reads and writes wait up to 60 s.
        httpClientBuilder.retryOnConnectionFailure(false)
                .addInterceptor(mRewriteCacheControlInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.cache(cache);
        sOkHttpClient = httpClientBuilder.build();
    }

    /**
     * Logs each response URL. body().string() consumes the one-shot body, so a new body is built
     * from the same text and media type before returning.
     */
    private static Interceptor LogIntercepter() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                Logger.i("url地址=" + originalResponse.request().url());
                MediaType mediaType = originalResponse.body().contentType();
                String content = originalResponse.body().string();
                return originalResponse.newBuilder()
                        .body(ResponseBody.create(mediaType, content))
                        .build();
            }
        };
    }

    /**
     * Uses the API host current at the time of the call. Retrofit needs a base URL ending in a
     * slash, and every strategy's API host has one.
     */
    private static void initRetrofit() {
        sRetrofit = new Retrofit.Builder()
                .baseUrl(MuchApplication.getInstanse().getDomainStragety().getApiHost())
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * The order is required: Retrofit needs sOkHttpClient, and the proxies need sRetrofit.
     */
    public void init() {
        initOkHttp();
        initRetrofit();
        commonInterface = sRetrofit.create(CommonInterface.class);
        sApiService = sRetrofit.create(ApiInterface.class);
        readInterface = sRetrofit.create(ReadInterface.class);
        mallInterface = sRetrofit.create(MallInterface.class);
        indexInterface = sRetrofit.create(IndexInterface.class);
    }

    public CommonInterface getCommonInterface() {

        return commonInterface;
    }

    /**
     * When httpUtl is non-empty, this builds and stores a Retrofit on it. For null or empty, it
     * uses whatever sRetrofit holds, which may be a URL from an earlier call. It returns a new
     * proxy on each call.
     */
    public CommonInterface getCommonInterface(String httpUtl) {
        this.httpUtl = httpUtl;
        if (!TextUtils.isEmpty(httpUtl)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(httpUtl)
                    .client(sOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return sRetrofit.create(CommonInterface.class);
    }

    public ApiInterface getApiService() {
        return sApiService;
    }

    /**
     * Follows the same base-URL rule as getCommonInterface(String).
     */
    public ApiInterface getApiService(String httpUtl) {
        this.httpUtl = httpUtl;
        if (!TextUtils.isEmpty(httpUtl)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(httpUtl)
                    .client(sOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return sRetrofit.create(ApiInterface.class);
    }

    public MallInterface getMallInterface(String httpUtl) {
        this.httpUtl = httpUtl;
        if (!TextUtils.isEmpty(httpUtl)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(httpUtl)
                    .client(sOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return sRetrofit.create(MallInterface.class);
    }

    /**
     * Proxy from init, bound to the API host at start-up; the upload methods below use it too.
     */
    public IndexInterface getIndexService() {
        return indexInterface;
    }

    /**
     * Rebuilds on every call a Retrofit of its own on the HuiHui host; the shared sRetrofit stays.
     */
    public ReadInterface getReadInterface() {
        // The host is read at call time, so it follows the current domain strategy rather than the
        // one seen by init.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MuchApplication.getInstanse().getDomainStragety().getHuiHuiHost())
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ReadInterface.class);
    }

    /**
     * Same as getReadInterface: a new Retrofit of its own on the HuiHui host per call.
     */
    public TaipingInterface getTaipingInterface() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MuchApplication.getInstanse().getDomainStragety().getHuiHuiHost())
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(TaipingInterface.class);
    }

    public MallInterface getMallInterface() {
        return mallInterface;
    }

    /**
     * 普通字符串参数提交
     */

    public static RequestBody createBody(String para) {
        // With no charset in the media type, OkHttp encodes the text as UTF-8. A String argument
        // picks this overload, so it is sent as is rather than serialised again.
        return RequestBody.create(MediaType.parse("application/json"), para);
    }

    /**
     * Chosen by static type: an argument declared as Object comes here even when it holds a
     * String, and is turned into JSON by GsonUtil.GsonString.
     */
    public static RequestBody createBody(Object para) {
        return RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(para));
    }

    /**
     * @param partName 后台定义好的参数名
     * @param filePath 本地文件路径
     */
    @NonNull
    public static MultipartBody.Part prepareFilePart(String partName, String filePath) {
        // 1.创建file对象
        File file = new File(filePath);
        // 2.创建RequestBody,即创建请求体,image/*:二进制流形式上传
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);

        // 3.将请求体和file名字等参数封装(name必须跟后台提供的参数名一致)
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * 文件提交
     */
    public Observable<UpImageBean> uploadMallFile(String uploadType, List<String> filePaths) {
        // The file is read only when the body is written, so a bad path fails during the call, not
        // here.
        List<MultipartBody.Part> list = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            // Parts are named by index: two paths give file0 and file1.
            list.add(prepareFilePart("file" + i,filePaths.get(i)));
        }
        // Uses the init-time indexInterface, so uploads go to the API host chosen at start-up.
        return indexInterface.uploadMallFile(uploadType, list).compose(RxUtils.rxSchedulerHelper());
    }


    public Observable<UpImageBean> uploadMallFileSingle(String filePath) {
        // Uses the fixed upload type Other and the part name file, unlike the indexed names in
        // uploadMallFile.
        return indexInterface.uploadMallFileSingle("Other", prepareFilePart("file", filePath))
                .compose(RxUtils.rxSchedulerHelper());
    }

    //订单提交接口


    public Observable<ResponseBody> readyOrderBeanJson(String gsonString) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gsonString);
        // mallInterface is the init-time proxy, so an earlier getMallInterface(String) does not
        // redirect this call.
        return mallInterface.readyOrderBeanJson(body)
                .compose(RxUtils.rxSchedulerHelper());
    }
}
