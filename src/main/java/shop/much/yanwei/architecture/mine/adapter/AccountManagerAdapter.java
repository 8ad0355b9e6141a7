/*
 * Binds BindWeChatBean entries to rows of adapter_account_manager, showing each entry's nickname.
 * Taps on a row's tv_unbind view go to whichever child-click listener the host sets on this
 * adapter, which receives the tapped position.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.BindWeChatBean;

public class AccountManagerAdapter extends BaseQuickAdapter<BindWeChatBean, BaseViewHolder> {
    public AccountManagerAdapter(@Nullable List<BindWeChatBean> data) {
        super(R.layout.adapter_account_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindWeChatBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.addOnClickListener(R.id.tv_unbind);
    }
}
