/*
 * Lists real-name entries with name and card id. The default entry shows its default flag and
 * hides the set-default button; every other entry does the reverse.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.holder.RealNameViewHolder;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;

public class RealNameAdapter extends BaseQuickAdapter<RealNameBean.DataBean, RealNameViewHolder> {
    public RealNameAdapter(@Nullable List<RealNameBean.DataBean> data) {
        super(R.layout.item_real_name_layout, data);
    }

    @Override
    protected void convert(RealNameViewHolder helper, RealNameBean.DataBean item) {
        if (item.isDefaultSetting()) {
            // Here setGone(id, true) makes the view visible. Both views are set on every bind, so
            // recycled rows never keep a stale flag.
            helper.setGone(R.id.default_flag, true);
            helper.setGone(R.id.item_set_default, false);
        } else {
            helper.setGone(R.id.default_flag, false);
            helper.setGone(R.id.item_set_default, true);
        }
        helper.setText(R.id.item_name_tv, item.getRealName());
        helper.setText(R.id.item_idcard_tv, item.getCardId());
        // Taps on set-default and delete both reach the host's child-click listener, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.item_set_default);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
