/*
 * Binds the article collect fragment's views and click handlers from a root view, and releases
 * them again. The constructor looks up each required view by id, casts it to its field type and
 * assigns it on the target. The all-check and delete views get debouncing click listeners that
 * both forward to the fragment's onClickListener. Those two views are kept so that unbind can
 * detach their listeners after clearing every target field.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class MyArticleCollectFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which marks the bindings as released.
   */
  private MyArticleCollectFragment target;

  private View allCheckBtnView;

  private View deleteBtnView;

  @UiThread
  public MyArticleCollectFragment_ViewBinding(final MyArticleCollectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the id is missing from the layout
    // or the view has another type.
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'multiStatusView'", MultipleStatusView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    // Looked up as a plain View first, so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.all_check_btn, "field 'mAllCheckBtn' and method 'onClickListener'");
    target.mAllCheckBtn = Utils.castView(view, shop.much.yanwei.R.id.all_check_btn, "field 'mAllCheckBtn'", RelativeLayout.class);
    allCheckBtnView = view;
    // Debouncing drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mAllCheckBox = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.all_check_box, "field 'mAllCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.delete_btn, "field 'mDeleteBtn' and method 'onClickListener'");
    target.mDeleteBtn = Utils.castView(view, shop.much.yanwei.R.id.delete_btn, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleCollectFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStatusView = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mBottomLayout = null;
    target.mAllCheckBtn = null;
    target.mAllCheckBox = null;
    target.mDeleteBtn = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // callbacks.
    allCheckBtnView.setOnClickListener(null);
    allCheckBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
