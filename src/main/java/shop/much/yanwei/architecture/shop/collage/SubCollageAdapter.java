/*
 * Binds GoodsDetailBean items into the item_sub_collage cell. convert shows the main image, title,
 * group price with the currency symbol, and people count. The constructor installs a click handler
 * that opens the tapped goods' CollageDetailFragment.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Grid of other group-buy goods under the goods page; a tap opens that goods' group detail from
 * the page's parent.
 */
public class SubCollageAdapter extends BaseQuickAdapter<GoodsDetailBean, BaseViewHolder> {

    public SubCollageAdapter(GoodsFragment fragment) {
        super(R.layout.item_sub_collage);
        // The given fragment must sit inside a BaseMainFragment parent. The handler casts
        // getParentFragment and starts the detail there, keyed by the item's sid.
        setOnItemClickListener((adapter, view, position) ->
                ((BaseMainFragment) fragment.getParentFragment())
                        .start(CollageDetailFragment.newInstance(getItem(position).getData().getSid())));
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean item) {
        GoodsDetailBean.DataBean data = item.getData();
        GlideHelper.loadListPicWithDefault(mContext, data.getMainImagePath(), (ImageView) helper.getView(R.id.sub_collage_pic));
        helper.setText(R.id.sub_collage_title, data.getTitle());
        helper.setText(R.id.sub_collage_price, Util.getSymbol() + data.getGroupPrice());
        // A group of 3 shows as 3人团.
        helper.setText(R.id.sub_collage_num, data.getGroupPeopleNumber() + "人团");
    }
}
