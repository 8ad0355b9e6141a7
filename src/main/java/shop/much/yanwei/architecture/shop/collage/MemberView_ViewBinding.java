/*
 * Connects MemberView's header layout, count label and list to the views with matching ids under
 * the source view, and sends clicks on the explanation entry to startWebPage through a debouncing
 * listener. unbind clears those fields, removes the listener and throws if called twice.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class MemberView_ViewBinding implements Unbinder {
  private MemberView target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View introWebView;

  @UiThread
  public MemberView_ViewBinding(MemberView target, View source) {
    this.target = target;

    View view;
    target.mMemberTopLayout = Utils.findRequiredViewAsType(source, R.id.member_top_layout, "field 'mMemberTopLayout'", LinearLayout.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.collage_total_num, "field 'mTotalNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collage_member_list, "field 'mRecyclerView'", RecyclerView.class);
    // This view is found for its click alone and is not stored in any MemberView field.
    view = Utils.findRequiredView(source, R.id.collage_intro_web, "method 'startWebPage'");
    introWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWebPage();
      }
    });
  }

  /**
   * Nulling target first makes a second unbind throw before any field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberTopLayout = null;
    target.mTotalNum = null;
    target.mRecyclerView = null;

    introWebView.setOnClickListener(null);
    introWebView = null;
  }
}
