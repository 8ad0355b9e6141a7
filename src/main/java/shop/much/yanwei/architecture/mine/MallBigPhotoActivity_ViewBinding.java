/*
 * Fills MallBigPhotoActivity's back button, page indicator and photo pager from the view tree, and
 * nulls them in unbind.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.PhotoViewPager;
import shop.much.yanwei.widget.YanweiTextView;

public class MallBigPhotoActivity_ViewBinding implements Unbinder {
  private MallBigPhotoActivity target;

  @UiThread
  public MallBigPhotoActivity_ViewBinding(MallBigPhotoActivity target) {
    // Uses the window's decor view as root, so the lookups cover the whole activity content; call
    // it only after setContentView, or the required views are absent and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallBigPhotoActivity_ViewBinding(MallBigPhotoActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", YanweiTextView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'tvIndicator'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'viewPager'", PhotoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallBigPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.titleBack = null;
    target.tvIndicator = null;
    target.viewPager = null;
  }
}
