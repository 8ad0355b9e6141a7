package shop.much.yanwei.architecture.mine.adapter.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row of one of the user's comments.
 */
public class MyCommentsViewHolder extends BaseViewHolder {

    public MyCommentsViewHolder(View view) {
        super(view);
    }
}
