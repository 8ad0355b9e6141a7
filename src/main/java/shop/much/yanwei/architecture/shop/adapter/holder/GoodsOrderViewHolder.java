package shop.much.yanwei.architecture.shop.adapter.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holder of a goods row of a shop's order (item_goods_shop_order_layout).
 */
public class GoodsOrderViewHolder extends BaseViewHolder {

    public GoodsOrderViewHolder(View view) {
        super(view);
    }
}
