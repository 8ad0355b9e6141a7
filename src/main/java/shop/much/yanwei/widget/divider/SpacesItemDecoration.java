package shop.much.yanwei.widget.divider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between RecyclerView items: each item gets half the gap on each side, so two
 * neighbours are horizontalDp (side by side) or verticalDp (one above the other) apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalDp;
    private final int verticalDp;

    public SpacesItemDecoration(int horizontalDp, int verticalDp) {
        this.horizontalDp = horizontalDp;
        this.verticalDp = verticalDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        int h = Math.round(horizontalDp * density / 2);
        int v = Math.round(verticalDp * density / 2);
        outRect.set(h, v, h, v);
    }
}
