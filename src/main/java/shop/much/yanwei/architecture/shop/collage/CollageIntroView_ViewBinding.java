/*
 * Links the view with id collage_intro_web to CollageIntroView.collageIntro through a debouncing
 * click listener, and removes that listener when unbind is called.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class CollageIntroView_ViewBinding implements Unbinder {
  private CollageIntroView target;

  private View collageIntroWeb;

  @UiThread
  public CollageIntroView_ViewBinding(final CollageIntroView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, instead of failing later on
    // click.
    view = Utils.findRequiredView(source, R.id.collage_intro_web, "method 'collageIntro'");
    collageIntroWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collageIntro();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    collageIntroWeb.setOnClickListener(null);
    collageIntroWeb = null;
  }
}
