package shop.much.yanwei.architecture.shop.coupon.bean;

import java.util.List;

import shop.much.yanwei.bean.BaseResponseBean;

/**
 * Reply to taking the coupons of a special; data holds the coupon ids to show in a dialog.
 */
public class CouponSpecialBean extends BaseResponseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
