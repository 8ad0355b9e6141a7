package shop.much.yanwei.architecture.goodClassify.bean;

import java.util.List;

/**
 * Coupons offered for a goods item; InfoView shows the names of up to three.
 */
public class YouhuiBean {

    public List<CouponListBean> couponList;

    public static class CouponListBean {
        public String name;
    }
}
