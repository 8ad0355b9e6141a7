/*
 * Binds author items into item_author rows, showing the name and introduction as text and loading
 * the avatar through GlideHelper's avatar loader. It adds no click handling of its own.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.AttentAuhorBean;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Rows of authors: avatar, name and introduction.
 */
public class MyAuthorAdapter extends BaseQuickAdapter<AttentAuhorBean, BaseViewHolder> {

    public MyAuthorAdapter() {
        super(R.layout.item_author);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentAuhorBean item) {
        helper.setText(R.id.tv_name, item.userName).setText(R.id.tv_intro, item.intro);
        GlideHelper.loadPicWithAvator(mContext, item.userImg, (ImageView) helper.getView(R.id.iv_avatar));
    }
}
