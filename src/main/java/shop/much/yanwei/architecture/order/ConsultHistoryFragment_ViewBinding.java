/*
 * Connects ConsultHistoryFragment to its inflated layout: finds the required views by id, assigns
 * them to the fragment's fields, and sets click listeners that call modifyRefund, showRevokeDialog
 * and detailRefund. A missing view or wrong type makes the Utils lookups throw while binding. The
 * clicked views are kept so unbind can remove their listeners and null the fragment's fields,
 * which the fragment's callbacks test before ending a refresh.
 */
package shop.much.yanwei.architecture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;

public class ConsultHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ConsultHistoryFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View modifyRefundBtnView;
  private View revokeBtnView;
  private View orderDetailBtnView;

  @UiThread
  public ConsultHistoryFragment_ViewBinding(final ConsultHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.modify_refund_btn, "field 'modifyBtn' and method 'modifyRefund'");
    target.modifyBtn = Utils.castView(view, shop.much.yanwei.R.id.modify_refund_btn, "field 'modifyBtn'", TextView.class);
    modifyRefundBtnView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyRefund();
      }
    });
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.revoke_btn, "field 'revokeBtn' and method 'showRevokeDialog'");
    target.revokeBtn = Utils.castView(view, shop.much.yanwei.R.id.revoke_btn, "field 'revokeBtn'", TextView.class);
    revokeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRevokeDialog();
      }
    });
    // This button has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.order_detail_btn, "method 'detailRefund'");
    orderDetailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailRefund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultHistoryFragment target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's callbacks see a null mPtrClassicFrameLayout and skip
    // refreshComplete.
    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
    target.mBottomLayout = null;
    target.modifyBtn = null;
    target.revokeBtn = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    modifyRefundBtnView.setOnClickListener(null);
    modifyRefundBtnView = null;
    revokeBtnView.setOnClickListener(null);
    revokeBtnView = null;
    orderDetailBtnView.setOnClickListener(null);
    orderDetailBtnView = null;
  }
}
