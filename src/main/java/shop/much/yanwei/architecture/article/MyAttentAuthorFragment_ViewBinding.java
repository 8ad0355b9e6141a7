/*
 * The constructor keeps the fragment and fills its status view, refresh layout and list from views
 * found by id under source, typed as the fields are. unbind takes the kept fragment, drops the
 * reference and then nulls the three fields, so the fragment no longer holds views of a discarded
 * layout.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;
import shop.much.yanwei.system.MultipleStatusView;

/**
 * Connects the fragment's status view, refresh layout and list to the layout. Each instance serves
 * one bind and is ended by unbind.
 */
public class MyAttentAuthorFragment_ViewBinding implements Unbinder {
  private MyAttentAuthorFragment target;

  @UiThread
  public MyAttentAuthorFragment_ViewBinding(MyAttentAuthorFragment target, View source) {
    this.target = target;

    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'multiStatusView'", MultipleStatusView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentAuthorFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so no second unbind can pass the check.
    this.target = null;

    target.multiStatusView = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
  }
}
