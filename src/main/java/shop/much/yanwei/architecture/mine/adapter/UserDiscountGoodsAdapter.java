/*
 * Fills each goods cell with the goods' main image, loaded through GlideHelper.load240p, and with
 * its name and its selling price after the currency sign. The row's direction is set by the
 * RecyclerView's layout manager, not by this adapter.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * The goods a pusher shares with guests, in a horizontal row: image, name and price.
 */
public class UserDiscountGoodsAdapter extends BaseQuickAdapter<StoreyGoodsBean, BaseViewHolder> {

    public UserDiscountGoodsAdapter() {
        super(R.layout.item_user_discount_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreyGoodsBean item) {
        GlideHelper.load240p(mContext, item.getMainImagePath(), (ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.goods_title, item.getSpuName());
        // The price is shown as received, without formatting.
        helper.setText(R.id.goods_price, "￥" + item.getSellingPrice());
    }
}
