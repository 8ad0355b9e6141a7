/*
 * Connects RealNameAddFragment to its layout when the fragment calls ButterKnife.bind. The two
 * text fields are looked up by id and cast to EditText. The submit button and the help control get
 * debounced click listeners that forward to onViewClicked. unbind clears the fields, detaches both
 * listeners and throws if called twice.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class RealNameAddFragment_ViewBinding implements Unbinder {
  private RealNameAddFragment target;

  /**
   * Kept only so unbind can remove the listeners, since neither view is a field in the fragment.
   */
  private View submitBtnView;
  private View realNameDialogView;

  @UiThread
  public RealNameAddFragment_ViewBinding(final RealNameAddFragment target, View source) {
    this.target = target;

    View view;
    target.mRealNameTv = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealNameTv'", EditText.class);
    target.mCardTv = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'mCardTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_dialog, "method 'onViewClicked'");
    realNameDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealNameTv = null;
    target.mCardTv = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    realNameDialogView.setOnClickListener(null);
    realNameDialogView = null;
  }
}
