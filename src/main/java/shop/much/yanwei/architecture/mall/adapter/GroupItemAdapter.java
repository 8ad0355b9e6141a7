/*
 * Binds group-buy goods to fixed cells: title text, the group price with a yuan sign, and the main
 * image loaded at 240p.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.MallGroupBean;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * One page of the group-buy storey: picture, title and group price of each goods.
 */
public class GroupItemAdapter extends BaseQuickAdapter<MallGroupBean, BaseViewHolder> {

    public GroupItemAdapter() {
        super(R.layout.item_mall_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGroupBean item) {
        helper.setText(R.id.group_title, item.getTitle());
        // The price string is shown as sent, only prefixed, so "59.9" appears as "¥59.9".
        helper.setText(R.id.group_price, "¥" + item.getGroupPrice());
        // GlideHelper.load240p fetches the image into the cell's ImageView using the adapter's
        // context.
        GlideHelper.load240p(mContext, item.getMainImagePath(), (ImageView) helper.getView(R.id.group_pic));
    }
}
