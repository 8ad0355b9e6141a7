package shop.much.yanwei.architecture.shop.coupon.event;

import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;

/**
 * Posted when a coupon is chosen for the order; a null coupon means none is used.
 */
public class EventBusCoupon {

    private final CouponBean couponBean;

    public EventBusCoupon(CouponBean couponBean) {
        this.couponBean = couponBean;
    }

    public CouponBean getCouponBean() {
        return couponBean;
    }
}
