/*
 * Binds GoodsSearchFragment's five view fields from source. The search icon, cancel text and clear
 * icon get debounced click listeners that all call the fragment's onViewClicked(View). These three
 * clicked views are kept in fields of their own so unbind() can remove the listeners after nulling
 * the fragment's fields. unbind() throws if the bindings were already cleared.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import shop.much.yanwei.R;

public class GoodsSearchFragment_ViewBinding implements Unbinder {
  private GoodsSearchFragment target;

  private View view2131231447;

  private View view2131232143;

  private View view2131231404;

  /**
   * Each lookup is required: a missing id or a view of another type throws during construction.
   */
  @UiThread
  public GoodsSearchFragment_ViewBinding(final GoodsSearchFragment target, View source) {
    this.target = target;

    View view;
    // The same View is stored cast in the fragment and uncast in view2131231447, the latter only
    // for clearing its listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131231447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editSearch and flowLayout get no listener here; the fragment sets the key listener and the
    // tag adapter itself in initView().
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131232143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", TagFlowLayout.class);
  }

  /**
   * After this runs, the fragment's view fields are null, so fragment code that uses them must not
   * run after unbind().
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.editSearch = null;
    target.tvCancel = null;
    target.ivClear = null;
    target.flowLayout = null;

    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131232143.setOnClickListener(null);
    view2131232143 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
  }
}
