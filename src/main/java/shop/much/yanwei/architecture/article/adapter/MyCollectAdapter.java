/*
 * Lists collected articles in item_article rows with a check box, in two modes switched by
 * setEditing. Out of edit mode a tap opens the article. In edit mode a tap flips the item's
 * selected flag, redraws that row and reports the recount of checked items to the select listener.
 * The checked state lives on the items, so it survives rebinding.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;

/**
 * Rows of the collected articles. Out of edit mode a click opens the article; in edit mode each
 * row shows a check box and a click toggles it, reporting the number of checked rows.
 */
public class MyCollectAdapter extends BaseQuickAdapter<ArticleMutiBean, BaseViewHolder> {

    /**
     * Also decides the check box's visibility in convert; setEditing does not redraw, so the host
     * must refresh the rows for the boxes to appear or hide.
     */
    private boolean mEditing;
    private OnArticleClickListener mClickListener;
    private OnSelectListener mSelectListener;

    public MyCollectAdapter(Context context) {
        super(R.layout.item_article);
        mContext = context;
        super.setOnItemClickListener((adapter, view, position) -> {
            ArticleMutiBean item = getItem(position);
            if (!mEditing) {
                mClickListener.onArticleClick(item.getContentId());
                return;
            }
            item.setSelected(!item.isSelected());
            notifyItemChanged(position);
            // Recounts the whole list instead of keeping a counter, so the number is right
            // whatever state the items started in; e.g. three rows with two checked reports 2.
            int count = 0;
            for (ArticleMutiBean bean : getData()) {
                count += bean.isSelected() ? 1 : 0;
            }
            mSelectListener.onSelect(count);
        });
    }

    public void setEditing(boolean editing) {
        mEditing = editing;
    }

    public void setOnItemClickListener(OnArticleClickListener listener) {
        mClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleMutiBean item) {
        ArticleListAdapter.bindArticle(helper, item.getTitle(), item.getAuthor(), item.getImgUrl());
        // Shows the box when editing and hides it otherwise.
        helper.setGone(R.id.check_box, mEditing);
        ((CheckBox) helper.getView(R.id.check_box)).setChecked(item.isSelected());
    }

    public interface OnArticleClickListener {
        void onArticleClick(int articleId);
    }

    public interface OnSelectListener {
        /**
         * selCount: how many rows are checked.
         */
        void onSelect(int selCount);
    }
}
