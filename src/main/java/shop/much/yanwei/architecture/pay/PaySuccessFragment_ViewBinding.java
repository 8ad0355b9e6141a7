/*
 * Hooks the two buttons of a PaySuccessFragment to its onViewClicked method, which separates them
 * by view id; no view is stored in the fragment. Each view is kept here so unbind can remove its
 * listener. A debouncing listener drops taps that follow too closely on the previous one. unbind
 * may run only once.
 */
package shop.much.yanwei.architecture.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class PaySuccessFragment_ViewBinding implements Unbinder {
  private PaySuccessFragment target;

  private View tvIndexView;
  private View tvOrderView;

  @UiThread
  public PaySuccessFragment_ViewBinding(final PaySuccessFragment target, View source) {
    this.target = target;

    View view;
    // Only the click is bound, so the view is looked up but never cast.
    view = Utils.findRequiredView(source, R.id.tv_index, "method 'onViewClicked'");
    tvIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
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
    PaySuccessFragment target = this.target;
    // The same one-shot guard as the other bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvIndexView.setOnClickListener(null);
    tvIndexView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
  }
}
