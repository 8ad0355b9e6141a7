/*
 * Binds one storey menu entry. The base entrance binding runs first. Then this sets the name,
 * loads the logo at 240p through GlideHelper, and sends taps on the logo to the owning
 * StoreyAdapter.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.util.ClickProxy;
import shop.much.yanwei.util.image.GlideHelper;

/**
 *
 * 楼层菜单入口
 */
class StoreyEntranceAdapter extends EntranceAdapter {
    final StoreyAdapter storeyAdapter;

    StoreyEntranceAdapter(StoreyAdapter storeyAdapter, int layoutResId, List<StoreyImgTxtBean> data) {
        super(layoutResId, data);
        this.storeyAdapter = storeyAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StoreyImgTxtBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_cms_name, item.getName());

        ImageView image = helper.getView(R.id.iv_cms);
        GlideHelper.load240p(mContext, item.getLogoPath(), image);
        // Each bind attaches a new listener and replaces the one a recycled view held, so a tap
        // reports the item that is bound now.
        image.setOnClickListener(new ClickProxy(v -> storeyAdapter.handleClickEvent(item)));
    }
}
