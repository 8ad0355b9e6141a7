package shop.much.yanwei.architecture.mall.sticky;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pins the elevator (view type 70) and navigation head (71) items of the storey list: once such
 * an item has scrolled past the top, the container shows its pinned copy until the item comes
 * back or the next sticky item pushes it out. The container is told the pinned position only
 * when it changes.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private static final int TYPE_ELEVATOR = 70;
    private static final int TYPE_NAVI_HEAD = 71;

    private final StickyHeadContainer mContainer;
    private OnStickyChangeListener mListener;
    private int mStickyPosition = -1;
    private int mStickyType = -1;

    public StickyItemDecoration(StickyHeadContainer container) {
        mContainer = container;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        mListener = listener;
    }

    public boolean isElevatorHead() {
        return mStickyType == TYPE_ELEVATOR;
    }

    public boolean isNaviHead() {
        return mStickyType == TYPE_NAVI_HEAD;
    }

    private static boolean isSticky(int type) {
        return type == TYPE_ELEVATOR || type == TYPE_NAVI_HEAD;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || mListener == null || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        int stickyPosition = -1;
        for (int i = firstPosition; i >= 0; i--) {
            if (isSticky(adapter.getItemViewType(i))) {
                stickyPosition = i;
                break;
            }
        }
        if (stickyPosition < 0 || (stickyPosition == firstPosition && first.getTop() >= 0)) {
            mListener.onInVisible();
            return;
        }
        if (stickyPosition != mStickyPosition) {
            mStickyPosition = stickyPosition;
            mStickyType = adapter.getItemViewType(stickyPosition);
            mContainer.onDataChange(stickyPosition);
        }
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > stickyPosition && isSticky(adapter.getItemViewType(position))) {
                offset = Math.min(0, child.getTop() - mContainer.getHeight());
                break;
            }
        }
        mListener.onScrollable(offset);
    }
}
