/*
 * Connects SettingFragment's view fields and click handler to the views found inside a given root
 * view. The constructor looks up each required view and assigns the six field views to the
 * fragment. It gives each of the fourteen clickable views a DebouncingOnClickListener that
 * forwards to onViewClicked, and keeps each of those views in a field so unbind can detach it
 * later. unbind clears the fragment's view fields and every listener, and it works only once.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingFragment target;

  /**
   * Each of these view fields holds one clickable view, so its listener can be removed in unbind.
   */
  private View view2131231461;

  private View view2131232140;

  private View view2131232201;

  private View view2131231520;

  private View view2131231507;

  private View view2131231497;

  private View view2131231496;

  private View view2131232282;

  private View view2131231525;

  private View view2131231515;

  private View view2131231493;

  private View view2131231535;

  private View view2131231492;

  private View view2131232473;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'userIcon' and method 'onViewClicked'");
    // userIcon and tvCache are both fields and click targets, so each is found once as a View and
    // then cast. The message string names both uses for the error text.
    target.userIcon = Utils.castView(view, R.id.iv_user_icon, "field 'userIcon'", ImageView.class);
    view2131231461 = view;
    // The debouncing listener drops a tap that comes before the previous one has been released, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields are found and typed in one call and not kept here, since they have
    // no listener to detach.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onViewClicked'");
    target.tvCache = Utils.castView(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view2131232140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only: no fragment field, just the stored reference
    // and the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_edit_avator, "method 'onViewClicked'");
    view2131232201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nick_name, "method 'onViewClicked'");
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_des, "method 'onViewClicked'");
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_area, "method 'onViewClicked'");
    view2131231497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
    view2131231496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Logout is wired like every other row; all behaviour is chosen in onViewClicked by view id.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    view2131232282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_real_name, "method 'onViewClicked'");
    view2131231525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invoice, "method 'onViewClicked'");
    view2131231515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_account, "method 'onViewClicked'");
    view2131231493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "method 'onViewClicked'");
    view2131231535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'onViewClicked'");
    view2131231492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_card_info, "method 'onViewClicked'");
    view2131232473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the fragment.
    this.target = null;

    // Nulling the fragment's fields stops it from holding onto views that belong to a destroyed
    // layout.
    target.userIcon = null;
    target.tvNickName = null;
    target.tvDes = null;
    target.tvArea = null;
    target.tvVersion = null;
    target.tvCache = null;

    // Removing each listener drops its reference to the fragment; the stored view is then released
    // as well.
    view2131231461.setOnClickListener(null);
    view2131231461 = null;
    view2131232140.setOnClickListener(null);
    view2131232140 = null;
    view2131232201.setOnClickListener(null);
    view2131232201 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
    view2131231496.setOnClickListener(null);
    view2131231496 = null;
    view2131232282.setOnClickListener(null);
    view2131232282 = null;
    view2131231525.setOnClickListener(null);
    view2131231525 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
    view2131231493.setOnClickListener(null);
    view2131231493 = null;
    view2131231535.setOnClickListener(null);
    view2131231535 = null;
    view2131231492.setOnClickListener(null);
    view2131231492 = null;
    view2131232473.setOnClickListener(null);
    view2131232473 = null;
  }
}
