/*
 * Binds LaunchActivity's ad image and skip circle by id, assigns them to its imStartAd and
 * skipAdCircle fields, and routes taps on both to its onClick through debouncing listeners. The
 * two views are kept in view2131231260 and view2131231979 so unbind can detach their listeners.
 * unbind also clears the fields and throws if it is called a second time.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.SkipAdCircle;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View view2131231260;

  private View view2131231979;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.im_start_ad, "field 'imStartAd' and method 'onClick'");
    target.imStartAd = Utils.castView(view, R.id.im_start_ad, "field 'imStartAd'", ImageView.class);
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_circle, "field 'skipAdCircle' and method 'onClick'");
    target.skipAdCircle = Utils.castView(view, R.id.skip_circle, "field 'skipAdCircle'", SkipAdCircle.class);
    view2131231979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imStartAd = null;
    target.skipAdCircle = null;

    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231979.setOnClickListener(null);
    view2131231979 = null;
  }
}
