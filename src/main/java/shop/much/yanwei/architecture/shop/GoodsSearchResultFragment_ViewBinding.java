/*
 * Binds GoodsSearchResultFragment's annotated views from its layout and sends clicks on the
 * keyword text and the back arrow to onViewClicked. The constructor looks up each required view
 * and fails if one is missing. It keeps the two clicked views so unbind() can remove their
 * listeners.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;

public class GoodsSearchResultFragment_ViewBinding implements Unbinder {
  private GoodsSearchResultFragment target;

  /**
   * Kept only so unbind() can detach the listener.
   */
  private View view944;

  private View view2571;

  @UiThread
  public GoodsSearchResultFragment_ViewBinding(final GoodsSearchResultFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_key, "field 'tvSearchKey' and method 'onViewClicked'");
    target.tvSearchKey = Utils.castView(view, R.id.tv_search_key, "field 'tvSearchKey'", TextView.class);
    view944 = view;
    // The debouncing listener drops a rapid repeat click, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from a different R class than the other ids.
    target.refreshView = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.refreshable_view, "field 'refreshView'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewBlack = Utils.findRequiredView(source, R.id.view_black, "field 'viewBlack'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchResultFragment target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references; tvFilter is not among them, because the fragment
    // assigns it itself.
    target.tvSearchKey = null;
    target.refreshView = null;
    target.recyclerView = null;
    target.viewBlack = null;

    view944.setOnClickListener(null);
    view944 = null;
    view2571.setOnClickListener(null);
    view2571 = null;
  }
}
