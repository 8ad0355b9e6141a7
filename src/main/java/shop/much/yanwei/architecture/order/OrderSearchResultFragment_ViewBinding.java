/*
 * Connects OrderSearchResultFragment's keyword TextView field and its click handler to the
 * inflated layout. The constructor fills searchKeyWordTv. It sends clicks on the keyword and the
 * back button through debouncing listeners to onViewClicklistener and keeps both views. unbind
 * nulls the field and detaches both listeners, and it may run only once.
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

public class OrderSearchResultFragment_ViewBinding implements Unbinder {
  private OrderSearchResultFragment target;

  /**
   * Both view fields are kept only so unbind can remove their click listeners.
   */
  private View view2131232070;

  private View view2131231918;

  @UiThread
  public OrderSearchResultFragment_ViewBinding(final OrderSearchResultFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.search_keyword_tv, "field 'searchKeyWordTv' and method 'onViewClicklistener'");
    target.searchKeyWordTv = Utils.castView(view, R.id.search_keyword_tv, "field 'searchKeyWordTv'", TextView.class);
    view2131231918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicklistener(p0);
      }
    });
    // The back button is bound only for clicks, so it has no field.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicklistener'");
    view2131232070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicklistener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchResultFragment target = this.target;
    // A repeated unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeyWordTv = null;

    view2131231918.setOnClickListener(null);
    view2131231918 = null;
    view2131232070.setOnClickListener(null);
    view2131232070 = null;
  }
}
