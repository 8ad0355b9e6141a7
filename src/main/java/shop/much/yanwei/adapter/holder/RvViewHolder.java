package shop.much.yanwei.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder of one pager page: binds the page's views and receives its item.
 */
public abstract class RvViewHolder<T> {

    protected Context context;

    public RvViewHolder(View itemView) {
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public abstract void onBindData(int position, T item);
}
