package shop.much.yanwei.widget.divider;

import android.content.Context;

/**
 * A 1 px theme divider between items; orientation 0 horizontal, 1 vertical.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
