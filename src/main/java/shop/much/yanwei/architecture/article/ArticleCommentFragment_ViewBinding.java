/*
 * Connects the comment fragment to its layout. The constructor fills the status view, refresh
 * layout, recycler view and comment button fields, and routes clicks on the button through a
 * debouncing listener to onClickListener. unbind reverses this once, clearing the fields and the
 * button's listener, and throws if called again.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class ArticleCommentFragment_ViewBinding implements Unbinder {
  private ArticleCommentFragment target;

  private View view2131231009;

  @UiThread
  public ArticleCommentFragment_ViewBinding(final ArticleCommentFragment target, View source) {
    this.target = target;

    View view;
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'multiStatusView'", MultipleStatusView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The button is both a field and a click source, so one lookup serves both, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.comment_btn, "field 'mCommentBtn' and method 'onClickListener'");
    target.mCommentBtn = Utils.castView(view, shop.much.yanwei.R.id.comment_btn, "field 'mCommentBtn'", TextView.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCommentFragment target = this.target;
    // A cleared target marks the bindings as already undone, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStatusView = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mCommentBtn = null;

    view2131231009.setOnClickListener(null);
    view2131231009 = null;
  }
}
