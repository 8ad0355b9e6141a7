package shop.much.yanwei.architecture.goodClassify.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Goods grid of a category: picture, title and price.
 */
public class CategoryDetailAdapter extends BaseQuickAdapter<CategoryDetailBean, BaseViewHolder> {

    public CategoryDetailAdapter() {
        super(R.layout.item_category_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryDetailBean item) {
        helper.setText(R.id.goods_title, item.getTitle());
        helper.setText(R.id.goods_price, "¥" + item.getSellingPrice());
        GlideHelper.load360p(mContext, item.getMainImagePath(), (ImageView) helper.getView(R.id.goods_pic));
    }

    /**
     * A page added by load-more ends that load, so the next one can start.
     */
    @Override
    public void addData(Collection<? extends CategoryDetailBean> newData) {
        super.addData(newData);
        loadMoreComplete();
    }
}
