/*
 * Binds each avatar string into the iv_head image view of item_goods_comment_head through
 * GlideHelper.loadHeadPic, turning the placeholder word "empty" into null first.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Row of commenters' avatars; an "empty" entry shows the default avatar.
 */
public class GoodsCommentHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context context;

    public GoodsCommentHeadAdapter(Context context, List<String> avatars) {
        super(R.layout.item_goods_comment_head, avatars);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String avatar) {
        // equals is called on the constant, so a null avatar does not throw and is passed on as
        // null, the same as "empty".
        GlideHelper.loadHeadPic(context, "empty".equals(avatar) ? null : avatar,
                (ImageView) helper.getView(R.id.iv_head));
    }
}
