/*
 * Looks up the status view, pull-to-refresh frame and list in the given root view and stores them
 * in ExpHistoryFragment's fields, then nulls them again in unbind.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class ExpHistoryFragment_ViewBinding implements Unbinder {
  private ExpHistoryFragment target;

  @UiThread
  public ExpHistoryFragment_ViewBinding(ExpHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type, so a mismatched layout fails here rather than later.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind throws.
    this.target = null;

    target.mMultipleStatusView = null;
    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
  }
}
