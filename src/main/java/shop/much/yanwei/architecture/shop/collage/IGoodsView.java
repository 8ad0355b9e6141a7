/*
 * Callbacks a product-page presenter uses to push loading state, product detail, countdown ticks,
 * timeout and paged offer-list results to its view.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;

public interface IGoodsView {

  void showLoading();

  void hideLoading();

  void setGoodsData(GoodsDetailBean dataBean);

  void updateLimitTime(String time);

  void onCollageTimeEnd();

  void setMoreCollageData(List<GoodsDetailBean> list);

  void setNewCollageData(List<GoodsDetailBean> list);

  void loadMoreEnd();

  void loadMoreError();

  void collageEmpty();

  void collageError();
}
