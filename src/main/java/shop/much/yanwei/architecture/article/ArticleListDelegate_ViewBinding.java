/*
 * The constructor stores the delegate and assigns its list, refresh layout and status view from
 * source. unbind takes the stored delegate, nulls the reference and then the three fields, so the
 * delegate no longer holds views of a discarded layout.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;
import shop.much.yanwei.system.MultipleStatusView;

/**
 * Connects the delegate's list, refresh layout and status view to the layout. Each instance serves
 * one bind and is ended by unbind.
 */
public class ArticleListDelegate_ViewBinding implements Unbinder {
  private ArticleListDelegate target;

  @UiThread
  public ArticleListDelegate_ViewBinding(ArticleListDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListDelegate target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the instance cannot be used again.
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.multipleStatusView = null;
  }
}
