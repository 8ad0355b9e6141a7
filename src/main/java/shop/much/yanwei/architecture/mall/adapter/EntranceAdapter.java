package shop.much.yanwei.architecture.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;

/**
 * Entrance icons of a storey in the given cell layout. Subclasses bind each cell.
 */
public class EntranceAdapter extends BaseQuickAdapter<StoreyImgTxtBean, BaseViewHolder> {

    public EntranceAdapter(int layoutResId, List<StoreyImgTxtBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreyImgTxtBean item) {
    }
}
