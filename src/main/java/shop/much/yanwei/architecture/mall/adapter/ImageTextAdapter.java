package shop.much.yanwei.architecture.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;

/**
 * Image/text entries of a storey in the given cell layout. Subclasses bind each cell.
 */
public class ImageTextAdapter extends BaseQuickAdapter<StoreyImgTxtBean, BaseViewHolder> {

    public ImageTextAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreyImgTxtBean item) {
    }
}
