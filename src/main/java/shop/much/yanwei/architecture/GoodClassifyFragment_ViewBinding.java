/*
 * Connects GoodClassifyFragment to its layout: the constructor finds the views by id in source,
 * stores them in the fragment's fields and routes clicks on layout_search to onViewClicked; unbind
 * reverses all of this.
 */
package shop.much.yanwei.architecture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class GoodClassifyFragment_ViewBinding implements Unbinder {
  private GoodClassifyFragment target;

  /**
   * The search view, kept so that unbind can detach its click listener.
   */
  private View view2131231528;

  @UiThread
  public GoodClassifyFragment_ViewBinding(final GoodClassifyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent, and the quoted text names the field or method in that
    // error.
    target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mMenuRecyclerView'", RecyclerView.class);
    target.mHeadImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mHeadImageView'", ImageView.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.recycler_view, "field 'mContentRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
    view2131231528 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodClassifyFragment target = this.target;
    // Clearing target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.mMenuRecyclerView = null;
    target.mHeadImageView = null;
    target.mContentRecyclerView = null;

    view2131231528.setOnClickListener(null);
    view2131231528 = null;
  }
}
