package shop.much.yanwei.architecture.message;

/**
 * @Note:消息状态
 */

public interface MessageState {
    /**
     * These values are the type keys themselves and are compared by string value. In the coupon
     * constants the GET_ names hold values without a Get prefix and the SEND_ names hold values
     * with one, so match on the value.
     */
    String STORE = "Store";//团长购后开店的消息通知
    String LOGISTICS = "Logistics";//物流信息通知
    String ORDINARY = "Ordinary";//普通消息
    String SYSTEM = "System";//系统消息
    String ACTIVITY = "Activity";//活动
    String MERCHANT = "Merchant";//商家号
    String ACTIVITYSKU = "ActivitySku";//商品
    String TICKETSORDER = "TicketsOrder";//开团通知
    String RETURNTICKETS = "ReturnTickets";//退团通知
    String RETURNMERCHANDISE = "ReturnMerchandise";//退换货通知
    String TICKETS = "Tickets";//开奖通知
    String GUEST_MESSAGE = "ShareCustomer";//待邀请客户关注时，通知邀请人
    String GET_SPU_COUPON = "SpuCoupon";//领取优惠券
    String GET_CASH_COUPON = "CashCoupon";//领取现金券
    String SEND_SPU_COUPON = "GetSpuCoupon";//送指定优惠券
    String SEND_CASH_COUPON = "GetCashCoupon";//送现金券
    String POPUP_IMAGE = "ImgPopup";//图片弹窗
    String POPUP_TEXT = "TextPopup";//文字弹窗
    /**
     * This value differs from ACTIVITYSKU even though both carry the same comment.
     */
    String MERCHANDISE = "Merchandise";//商品
    String ARTICLE = "Article";//单品计划
    String ORDERINFO = "OrderInfo";
    String COMPENSATE = "Compensate";
    String JUMP_URL = "JumpUrl";
}
