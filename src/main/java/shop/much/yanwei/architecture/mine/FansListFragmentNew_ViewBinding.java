/*
 * Binds a FansListFragmentNew's status view, refresh frame, list and strategy text by ID, and
 * releases them again. The constructor fills the four fields. unbind nulls them and may run only
 * once for each binding object.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class FansListFragmentNew_ViewBinding implements Unbinder {
  private FansListFragmentNew target;

  @UiThread
  public FansListFragmentNew_ViewBinding(FansListFragmentNew target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the ID is missing from the layout or the
    // view's type doesn't match.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvStrategy = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListFragmentNew target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mClassicFrameLayout = null;
    target.mRecyclerView = null;
    target.tvStrategy = null;
  }
}
