/*
 * Binds LoginActivity's account field and login button by id into editText and btnLogin, and sends
 * taps on the login button, the protocol text and the privacy text to onViewClicked through
 * debouncing listeners. The three tapped views are kept in view2131230879, view2131232347 and
 * view2131232345 so unbind can remove their listeners. unbind also clears both fields and throws
 * once the bindings are already cleared, so it must run only once.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230879;

  private View view2131232347;

  private View view2131232345;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The protocol and privacy texts are only tap targets, so no field receives them.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131232347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view2131232345 = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.btnLogin = null;

    view2131230879.setOnClickListener(null);
    view2131230879 = null;
    view2131232347.setOnClickListener(null);
    view2131232347 = null;
    view2131232345.setOnClickListener(null);
    view2131232345 = null;
  }
}
