/*
 * Binds a GoodsPrepareFragment's six views from source into its fields. Clicks on the commit-order
 * text go to the fragment's onViewClicked(View) through a debounced listener. Only that one view
 * gets a listener, so view2131232161 is the single view kept for unbind(). unbind() nulls the six
 * fields, detaches the listener, and throws if called again after the target has been cleared.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class GoodsPrepareFragment_ViewBinding implements Unbinder {
  private GoodsPrepareFragment target;

  private View view2131232161;

  /**
   * All six lookups are required, so the layout must contain every one of these ids or
   * construction throws.
   */
  @UiThread
  public GoodsPrepareFragment_ViewBinding(final GoodsPrepareFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The commit view is looked up once as a plain View, cast to TextView for the fragment field,
    // and kept uncast so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "field 'tvCommitOrder' and method 'onViewClicked'");
    target.tvCommitOrder = Utils.castView(view, R.id.tv_commit_order, "field 'tvCommitOrder'", TextView.class);
    view2131232161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    target.tvBotCoupon = Utils.findRequiredViewAsType(source, R.id.tv_bot_coupon, "field 'tvBotCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPrepareFragment target = this.target;
    // A second unbind() finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGoods = null;
    target.tvTotalPrice = null;
    target.tvCommitOrder = null;
    target.layoutLocation = null;
    target.tvLocationDetail = null;
    target.tvBotCoupon = null;

    view2131232161.setOnClickListener(null);
    view2131232161 = null;
  }
}
