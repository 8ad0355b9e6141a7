/*
 * Binds CarFragment's view fields by id in the inflated layout and routes clicks on the select-all
 * and balance views to onViewClickListener. Each required lookup fails with the quoted field
 * description when the view is absent or of the wrong type. unbind reverses all of it once.
 */
package shop.much.yanwei.architecture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private CarFragment target;

  /**
   * Kept so unbind can remove the select-all click listener.
   */
  private View view2131231928;

  /**
   * Kept so unbind can remove the balance click listener.
   */
  private View view2131230823;

  @UiThread
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    View view;
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'multiStatusView'", MultipleStatusView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.select_all_btn, "field 'mCheckAllBtn' and method 'onViewClickListener'");
    target.mCheckAllBtn = Utils.castView(view, shop.much.yanwei.R.id.select_all_btn, "field 'mCheckAllBtn'", LinearLayout.class);
    view2131231928 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap runs
    // onViewClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    target.mCheckAllIv = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.all_check_iv, "field 'mCheckAllIv'", ImageView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.total_price, "field 'mTotalPriceTv'", TextView.class);
    target.mDiscountPriceTv = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.discount_price, "field 'mDiscountPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.balance_btn, "field 'mBalanceTtn' and method 'onViewClickListener'");
    target.mBalanceTtn = Utils.castView(view, shop.much.yanwei.R.id.balance_btn, "field 'mBalanceTtn'", TextView.class);
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.ll_bottom, "field 'mBottomLayout'", LinearLayout.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.total_layout, "field 'mTotalLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarFragment target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners detached so the views no longer reach the fragment after
    // unbinding.
    target.multiStatusView = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mCheckAllBtn = null;
    target.mCheckAllIv = null;
    target.mTotalPriceTv = null;
    target.mDiscountPriceTv = null;
    target.mBalanceTtn = null;
    target.mBottomLayout = null;
    target.mTotalLayout = null;

    view2131231928.setOnClickListener(null);
    view2131231928 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
  }
}
