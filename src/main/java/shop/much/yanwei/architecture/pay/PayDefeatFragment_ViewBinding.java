/*
 * Connects a PayDefeatFragment to its layout. The order text view is both stored in the fragment
 * and made clickable, while the pay-again view is only made clickable. Both taps go to the
 * fragment's single onViewClicked, which tells them apart by view id. unbind clears the stored
 * field and both listeners, and it may run only once.
 */
package shop.much.yanwei.architecture.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class PayDefeatFragment_ViewBinding implements Unbinder {
  private PayDefeatFragment target;

  private View tvOrderView;
  private View tvPayAgainView;

  @UiThread
  public PayDefeatFragment_ViewBinding(final PayDefeatFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the same view object is cast and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field receives this view; it is held only so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.tv_pay_again, "method 'onViewClicked'");
    tvPayAgainView = view;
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
    PayDefeatFragment target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;

    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvPayAgainView.setOnClickListener(null);
    tvPayAgainView = null;
  }
}
