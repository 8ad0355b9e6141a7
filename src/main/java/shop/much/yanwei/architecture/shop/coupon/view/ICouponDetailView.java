/*
 * Callbacks the presenter drives: the coupon itself, a first page that replaces the list
 * (setNewDatas) or a later page that appends (setMoreDatas), and the loading, error, empty and
 * end-of-list states.
 */
package shop.much.yanwei.architecture.shop.coupon.view;

import java.util.List;

import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBean;

/**
 * The coupon detail page as seen by CouponDetailPresenter.
 */
public interface ICouponDetailView {

    void setCouponInfo(CouponBean couponBean);

    void setNewDatas(List<CouponGoodsBean> couponGoodsBeans);

    void setMoreDatas(List<CouponGoodsBean> couponGoodsBeans);

    void hideLoading();

    void showErrorView();

    void showEmptyView();

    void loadMoreEnd();
}
