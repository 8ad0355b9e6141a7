/*
 * Binds VersionUpdateFragment's mRecyclerView to the recycler_view id, resolved from the
 * shop.much.huachengfei R class, and sets the field back to null on unbind.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.huachengfei.R;

public class VersionUpdateFragment_ViewBinding implements Unbinder {
  private VersionUpdateFragment target;

  @UiThread
  public VersionUpdateFragment_ViewBinding(VersionUpdateFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateFragment target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
