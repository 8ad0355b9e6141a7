/*
 * Connects OrderSearchFragment's annotated fields and click handler to views in its inflated
 * layout. The constructor looks up each required view and fills the matching field. It routes
 * clicks on the cancel, clear-history and clear-text views through debouncing listeners to
 * onViewClickListener and keeps those three views. unbind reverses this by nulling the fields and
 * detaching the listeners, and it works only once per binding.
 */
package shop.much.yanwei.architecture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.ContainsEmojiEditText;
import shop.much.yanwei.widget.FluidLayout;

public class OrderSearchFragment_ViewBinding implements Unbinder {
  private OrderSearchFragment target;

  /**
   * These three view fields exist only so unbind can remove the click listeners it set.
   */
  private View view2131231911;

  private View view2131231923;

  private View view2131231912;

  @UiThread
  public OrderSearchFragment_ViewBinding(final OrderSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // description goes into that error.
    target.mContainsEmojiEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mContainsEmojiEditText'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mCancelBtn' and method 'onViewClickListener'");
    target.mCancelBtn = Utils.castView(view, R.id.search_cancel, "field 'mCancelBtn'", TextView.class);
    view2131231911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clearbtn, "field 'mClearHistoryBtn' and method 'onViewClickListener'");
    target.mClearHistoryBtn = Utils.castView(view, R.id.search_clearbtn, "field 'mClearHistoryBtn'", TextView.class);
    view2131231912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    target.mFluidLayout = Utils.findRequiredViewAsType(source, R.id.fluid_layout, "field 'mFluidLayout'", FluidLayout.class);
    // The clear-text view has no field and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.search_textclear, "method 'onViewClickListener'");
    view2131231923 = view;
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
    OrderSearchFragment target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest is what lets a repeated call be detected.
    this.target = null;

    target.mContainsEmojiEditText = null;
    target.mCancelBtn = null;
    target.mClearHistoryBtn = null;
    target.mFluidLayout = null;

    view2131231911.setOnClickListener(null);
    view2131231911 = null;
    view2131231912.setOnClickListener(null);
    view2131231912 = null;
    view2131231923.setOnClickListener(null);
    view2131231923 = null;
  }
}
