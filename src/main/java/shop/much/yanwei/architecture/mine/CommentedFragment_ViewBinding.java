/*
 * Binds a CommentedFragment's status view, pull-to-refresh frame and comment list from an inflated
 * layout, then releases them. The constructor looks up each view by ID and stores it in the
 * fragment's field. unbind clears those fields and works only once for each binding object.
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

public class CommentedFragment_ViewBinding implements Unbinder {
  private CommentedFragment target;

  @UiThread
  public CommentedFragment_ViewBinding(CommentedFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the ID is missing or the view has
    // a different type, so a layout mismatch shows up at bind time rather than on first use.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'refreshView'", PtrClassicFrameLayout.class);
    target.ryComments = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.ry_comments, "field 'ryComments'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentedFragment target = this.target;
    // Because this.target is nulled before the fields are cleared, a second unbind call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.refreshView = null;
    target.ryComments = null;
  }
}
