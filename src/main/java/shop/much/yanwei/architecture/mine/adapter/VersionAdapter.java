/*
 * Treats each string item as an image URL and loads it with GlideHelper.loadPic into the
 * iv_version view of item_version.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * One image per version page.
 */
public class VersionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VersionAdapter() {
        super(R.layout.item_version);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        GlideHelper.loadPic(mContext, url, (ImageView) helper.getView(R.id.iv_version));
    }
}
