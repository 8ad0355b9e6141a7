/*
 * ButterKnife binder for AccountManagerFragment. The constructor finds each required view in the
 * layout and assigns it to the fragment's fields. It wires the bind_phone row to the fragment's
 * onClick through a debouncing listener. unbind reverses this and can run only once.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class AccountManagerFragment_ViewBinding implements Unbinder {
  private AccountManagerFragment target;

  /**
   * Holds the bind_phone view, so unbind can remove its click listener. The fragment has no field
   * for it.
   */
  private View view2131230845;

  @UiThread
  public AccountManagerFragment_ViewBinding(final AccountManagerFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvWxTitle = Utils.findRequiredViewAsType(source, R.id.tv_wx_title, "field 'tvWxTitle'", TextView.class);
    // A required view fails the lookup if it is missing from the layout. The string is the
    // description used in that failure.
    view = Utils.findRequiredView(source, R.id.bind_phone, "method 'onClick'");
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List order is tv_tip, tv_phone, tv_tip_mobile, tv_next, which is what the tvs.get(0..3)
    // calls in onSupportVisible rely on.
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_tip_mobile, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvWxTitle = null;
    target.tvs = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
  }
}
