package shop.much.yanwei.http.ApiService;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import shop.much.yanwei.architecture.order.bean.ConsultHistory;
import shop.much.yanwei.architecture.order.bean.OrderBean;
import shop.much.yanwei.architecture.order.bean.OrderCountBean;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.architecture.order.bean.OrderWuliu;
import shop.much.yanwei.architecture.order.bean.RefundDetail;
import shop.much.yanwei.architecture.order.bean.RefundProcess;
import shop.much.yanwei.architecture.order.bean.TrackBean;
import shop.much.yanwei.architecture.order.bean.WuliuCompanyBean;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.http.ResponseBean;

/** 首页*/
public interface IndexInterface {

    /*******************************       订单订单订单     ***************************************/

    /** 订单列表*/
    @GET("product/order/{state}")
    Observable<OrderBean> getOrderList(@Path("state") int state, @QueryMap Map<String, Object> data);

    /** 获取订单详情*/
    @GET("product/order/detail/{orderId}")
    Observable<ResponseBean<OrderItemBean>> getOrderDetail(@Path("orderId") String orderId);

    /** 获取各种状态订单数量 */
    @GET("product/order/count")
    Observable<OrderCountBean> getOrderCount();

    /** 获取订单物流信息*/
    @GET("shipping/track/mobile/{company}/{trackId}")
    Observable<ResponseBean<TrackBean>> getTranportData(@Path("company") String company, @Path("trackId") String trackId);

    /** 取消订单*/
    @DELETE("product/order/cancle/{orderId}")
    Observable<BaseResponseBean> cancleOrder(@Path("orderId") String orderId);

    /** 订单退款*/
    @POST("product/order/refund-sku")
    Observable<BaseResponseBean> refundGoods(@Body RequestBody body);

    /** 订单确认收货*/
    @POST("product/order/sureReceive")
    Observable<BaseResponseBean> sureReceive(@Body RequestBody body);

    /** 演出票退票*/
    @POST("ticket/mobile/order/refund")
    Observable<BaseResponseBean> refundTicket(@Body RequestBody body);

    /*******************************       售后退款退货     ***************************************/

    /** 获取订单售后列表*/
    @GET("product/order/after/{orderId}")
    Observable<OrderBean> getRefundList(@Path("orderId") String orderId);

    /** 获取订单所有退货详情*/
    @GET("product/order/refund/single")
    Observable<OrderBean> getRefundList(@Query("state") int state, @QueryMap Map<String, Object> data);

    /** 退货物流填写*/
    @POST("product/order/refund/transport")
    Observable<BaseResponseBean> inputWuliu(@Body RequestBody body);

    /** 撤销订单售后*/
    @DELETE("product/order/cancle/single/{refundId}")
    Observable<BaseResponseBean> revokeRefund(@Path("refundId") String refundId);

    /*******************************       退款详情     ***************************************/

    /** 获取售后退款处理详情*/
    @GET("product/order/process/{refundId}")
    Observable<ResponseBean<RefundProcess>> getConsultProcess(@Path("refundId") String refundId);

    /** 获取退款详情*/
    @GET("product/order/refund/{refundId}")
    Observable<ResponseBean<RefundDetail>> getConsultDetail(@Path("refundId") String refundId);

    /** 获取退款历史协商记录*/
    @GET("product/order/refund/consult/{refundId}")
    Observable<ResponseBean<List<ConsultHistory>>> getConsultHistory(@Path("refundId") String refundId);


    /*******************************       商城文件     ***************************************/

    /** 上传商城图片,单个*/
    @POST("mb/ca/v1/attachments/{type}")
    @Multipart
    Observable<UpImageBean> uploadMallFileSingle(@Path("type") String type, @Part MultipartBody.Part file);

    /** 上传商城文件,多个*/
    @POST("mb/ca/v1/attachments/{type}")
    @Multipart
    Observable<UpImageBean> uploadMallFile(@Path("type") String type, @Part List<MultipartBody.Part> bodyBeans);


    /*******************************       退货流程     ***************************************/

    /** 获取物流公司*/
    @GET("mb/ca/v1/companies/")
    Observable<ResponseBean<List<WuliuCompanyBean>>> getWuliuCompanyList();

    /** 获取物流详情数据*/
    @GET("mb/ca/v1/track")
    Observable<OrderWuliu> getWuliu(@Query("company") String company, @Query("trackId") String trackId);

    /** 订单退款*/
    @POST("product/order/refund-order")
    @Headers({"api-ver: 1.0.0"})
    Observable<BaseBean> refunds(@Body RequestBody requestBody);

    /** 获取在线客服SID*/
    @GET("message/mobile/message/sidToBase64")
    @Headers({"api-ver: 1.0.0"})
    Observable<ResponseBean<String>> getKefuSid(@Query("sid") String sid);

}
