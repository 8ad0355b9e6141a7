package shop.much.yanwei.helper;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh set-up.
 */
public class RefreshHelper {

    /**
     * Pulling the layout down runs onRefresh; the caller ends it with refreshComplete().
     */
    public static void initRefresh(Context context, PtrClassicFrameLayout refreshLayout, Runnable onRefresh) {
        refreshLayout.setLastUpdateTimeRelateObject(context);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh.run();
            }
        });
    }
}
