package shop.much.yanwei.architecture.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;

/**
 * Goods list of a storey in the given cell layout. The storey binders bind each cell in their
 * own convert.
 */
public class CommAdapter extends BaseQuickAdapter<StoreyGoodsBean, BaseViewHolder> {

    public CommAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreyGoodsBean item) {
    }
}
