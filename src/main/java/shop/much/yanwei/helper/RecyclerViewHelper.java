/*
 * Static shortcut that wires a RecyclerView as one horizontal row.
 */
package shop.much.yanwei.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView set-up shortcuts.
 */
public class RecyclerViewHelper {

    /**
     * A horizontal list showing the adapter.
     */
    public static void initRecyclerViewH(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // The false keeps items in normal order, with the first item at the left edge. Without a
        // layout manager the list would show nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
