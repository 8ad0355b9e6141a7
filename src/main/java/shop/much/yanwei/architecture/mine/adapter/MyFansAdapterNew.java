/*
 * Fills each fan row with name, registration time, order count, commission type name and avatar.
 * The copy button puts the fan's user name on the system clipboard and confirms with a bottom
 * toast.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

public class MyFansAdapterNew extends BaseQuickAdapter<FansBeanNew, BaseViewHolder> {

    public MyFansAdapterNew() {
        super(R.layout.item_layout_my_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBeanNew fbn) {
        helper.setText(R.id.tv_name, fbn.getUserName());
        helper.setText(R.id.register_time, fbn.getRegisterTime() + "注册");
        helper.setText(R.id.tv_order_count, fbn.getOrderTotal() + "单");
        helper.setText(R.id.fans_type, fbn.getCommissionTypeName());
        GlideHelper.loadHeadPic(mContext, fbn.getUserHead(), (ImageView) helper.getView(R.id.iv_avatar));
        // The lambda captures this bind's bean, so each rebind of a recycled row installs a
        // listener that copies the current fan's name.
        helper.setOnClickListener(R.id.copy_wxname_btn, view -> {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setText(fbn.getUserName());
            ToastUtil.showBottom("微信昵称已复制，快去找ta聊聊吧！");
        });
    }

}
