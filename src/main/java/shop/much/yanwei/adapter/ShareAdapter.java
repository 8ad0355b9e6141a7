/*
 * Binds each ShareBean into a center_gridview_item cell, with its icon resource in the image view
 * and its name in the label; the list is handed to the base adapter at construction.
 */
package shop.much.yanwei.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.bean.ShareBean;

/**
 * Share targets as icon-and-label cells.
 */
public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(List<ShareBean> data) {
        super(R.layout.center_gridview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        ((ImageView) helper.getView(R.id.center_share)).setImageResource(item.getIcon());
        helper.setText(R.id.center_share_text, item.getName());
    }
}
