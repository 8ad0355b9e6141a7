/*
 * Adds nothing to BaseViewHolder and only gives these rows a type of their own.
 */
package shop.much.yanwei.architecture.mine.adapter.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row of a comment picture.
 */
public class CommentPicViewHolder extends BaseViewHolder {

    public CommentPicViewHolder(View view) {
        super(view);
    }
}
