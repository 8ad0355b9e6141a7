/*
 * Declares the callbacks a cart list screen implements. They switch it between content, loading,
 * error and empty states. They deliver a first page of CartBean items with a flag for further
 * pages, later pages, and the amount totals. They also report success of delete, update, pre-order
 * and SKU requests, or a paging failure.
 */
package shop.much.yanwei.architecture.cart.view;

import java.util.List;

import shop.much.yanwei.architecture.cart.entity.AmountBean;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;

public interface ICartListView {

    void showContent();

    void showLoading();

    void closeLoading();

    void showError(String msg);

    void showCartEmpty();

    void setNewData(List<CartBean> list, boolean next_enable);

    void setAmount(AmountBean amountBean);

    void setMoreData(List<CartBean> list);

    void onLoading();

    void onNoMore(String msg);

    void onMoreError(String msg);

    void deleteSuccess();

    void onPreOrderSuccess(GoodsPrepareBean.DataBean dataBean, RequestPrepareBean preparePurchaseBean);

    void onSkuSucceed(GoodsDetailSpecificationBean detailSpecificationBean);

    void onUpdateSuccess();
}
