/*
 * Connects MyFansFragmentNew to its layout. The constructor binds five view fields and gives three
 * views a click listener that forwards to onViewClickListener. The two clickable views that are
 * also fields are found once and then cast. All three clickable views are kept in their own
 * fields, so unbind can detach their listeners after clearing the fragment's references.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class MyFansFragmentNew_ViewBinding implements Unbinder {
  private MyFansFragmentNew target;

  /**
   * References to the views that have listeners. tv_strategy has no field in the fragment, so
   * strategyView is the only handle to it.
   */
  private View allFansBtnView;
  private View moreBtnView;
  private View strategyView;

  @UiThread
  public MyFansFragmentNew_ViewBinding(final MyFansFragmentNew target, View source) {
    this.target = target;

    View view;
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.fans_count_tv, "field 'mFansCountTv'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_fans_btn, "field 'allFansBtn' and method 'onViewClickListener'");
    target.allFansBtn = Utils.castView(view, R.id.all_fans_btn, "field 'allFansBtn'", TextView.class);
    allFansBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // current one, so a quick double tap calls onViewClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ly_query_fans, "field 'mMoreBtn' and method 'onViewClickListener'");
    target.mMoreBtn = Utils.castView(view, R.id.ly_query_fans, "field 'mMoreBtn'", LinearLayout.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_strategy, "method 'onViewClickListener'");
    strategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansFragmentNew target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFansCountTv = null;
    target.mEmptyView = null;
    target.allFansBtn = null;
    target.mRecyclerView = null;
    target.mMoreBtn = null;

    // Removing the listeners drops the references they hold to target, so the views can no longer
    // call into the fragment after unbinding.
    allFansBtnView.setOnClickListener(null);
    allFansBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    strategyView.setOnClickListener(null);
    strategyView = null;
  }
}
