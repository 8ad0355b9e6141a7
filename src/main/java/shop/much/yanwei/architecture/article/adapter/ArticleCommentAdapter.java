/*
 * Binds each ArticleCommentBean into item_article_comment. The name, time and content go straight
 * into text views, and the avatar URL is loaded into the image view through GlideHelper.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleCommentBean;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Rows of an article's comments: avatar, name, time and text.
 */
public class ArticleCommentAdapter extends BaseQuickAdapter<ArticleCommentBean, BaseViewHolder> {

    public ArticleCommentAdapter(Context context) {
        super(R.layout.item_article_comment);
        // The base class is given only the layout, so the context is set here for GlideHelper to
        // load avatars with.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleCommentBean item) {
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_time, item.createTime)
                .setText(R.id.tv_content, item.content);
        GlideHelper.loadPicWithAvator(mContext, item.userImg, (ImageView) helper.getView(R.id.iv_avatar));
    }
}
