package shop.much.yanwei.architecture.shop.adapter.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holder of a search result row (item_goods_search_layout).
 */
public class GoodsSearchViewHolder extends BaseViewHolder {

    public GoodsSearchViewHolder(View view) {
        super(view);
    }
}
