package shop.much.yanwei.architecture.shop.adapter.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holder of one shop's order on the order confirm page (item_goods_prepare_layout).
 */
public class GoodsPrepareViewHolder extends BaseViewHolder {

    public GoodsPrepareViewHolder(View view) {
        super(view);
    }
}
