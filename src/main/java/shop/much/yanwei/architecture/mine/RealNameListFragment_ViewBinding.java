/*
 * Binds RealNameListFragment's recyclerRealName field to the RecyclerView with id
 * recycler_real_name in the given view, and sets the field back to null on unbind.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class RealNameListFragment_ViewBinding implements Unbinder {
  private RealNameListFragment target;

  @UiThread
  public RealNameListFragment_ViewBinding(RealNameListFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.recyclerRealName = Utils.findRequiredViewAsType(source, R.id.recycler_real_name, "field 'recyclerRealName'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameListFragment target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRealName = null;
  }
}
