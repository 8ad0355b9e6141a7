/*
 * Wraps a grid's span lookup so the pinned view type fills the whole row, and marks holders of
 * that type full-span in a staggered grid. Each method acts only on its own kind of layout manager
 * and leaves the other untouched.
 */
package shop.much.yanwei.architecture.mall.sticky;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Lets items of one view type take the whole row in a grid or staggered grid.
 */
public class FullSpanUtil {

    public static void onAttachedToRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, int pinnedType) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // The old lookup is kept so every other view type keeps its existing span size.
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, a pinned item gets 2 (whole row), while others get
                    // what the old lookup says, usually 1.
                    return adapter.getItemViewType(position) == pinnedType ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    /**
     * Meant to be called as each holder is attached, since a staggered grid's full-span flag lives
     * on each item's layout params.
     */
    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int pinnedType) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only staggered-grid params have setFullSpan, so under a grid or linear manager this does
        // nothing.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && holder.getItemViewType() == pinnedType) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
