/*
 * Binds a fragment's edit box, count text and submit button from a root view into the fragment's
 * fields, and routes taps on the submit button to its onSubmit method. The constructor does the
 * binding; unbind reverses it once, clearing the fields and the click listener, and a second call
 * to unbind throws.
 */
package shop.much.yanwei.architecture.mine.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class FucengManagerFragment_ViewBinding implements Unbinder {
  private FucengManagerFragment target;

  /**
   * Keeps the submit view so unbind can still detach its click listener after the fragment's field
   * has been cleared.
   */
  private View view2131231193;

  @UiThread
  public FucengManagerFragment_ViewBinding(final FucengManagerFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout
    // or the view has the wrong type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.fuceng_content_edit, "field 'editText'", EditText.class);
    target.txtNums = Utils.findRequiredViewAsType(source, R.id.txt_nums, "field 'txtNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fuceng_submit, "field 'btSubmit' and method 'onSubmit'");
    target.btSubmit = Utils.castView(view, R.id.fuceng_submit, "field 'btSubmit'", TextView.class);
    view2131231193 = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of taps does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FucengManagerFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.txtNums = null;
    target.btSubmit = null;

    view2131231193.setOnClickListener(null);
    view2131231193 = null;
  }
}
