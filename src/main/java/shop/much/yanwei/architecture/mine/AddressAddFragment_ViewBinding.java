/*
 * ButterKnife binder for AddressAddFragment. The constructor looks up each required view and
 * stores it on the fragment. It gives the add/save view, the area view and the title back view
 * debouncing click listeners that all forward to onViewClicked, which tells them apart by view id.
 * Each of those three views is also kept in a field of this binder, so unbind can clear its
 * listener.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class AddressAddFragment_ViewBinding implements Unbinder {
  private AddressAddFragment target;

  /**
   * view2131230791 holds addressadd_add, view2131230806 holds area, and view2131232070 holds
   * title_back.
   */
  private View view2131230791;

  private View view2131230806;

  private View view2131232070;

  @UiThread
  public AddressAddFragment_ViewBinding(final AddressAddFragment target, View source) {
    this.target = target;

    View view;
    // addressadd_add is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.addressadd_add, "field 'addressAdd' and method 'onViewClicked'");
    target.addressAdd = Utils.castView(view, R.id.addressadd_add, "field 'addressAdd'", TextView.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // area follows the same lookup-then-cast pattern as the add/save view.
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.addressSwitchCompat = Utils.findRequiredViewAsType(source, R.id.address_switch_compat, "field 'addressSwitchCompat'", SwitchCompat.class);
    // title_back has no field on the fragment and is bound only for its click, so only this binder
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131232070 = view;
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
    AddressAddFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-cleared view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressAdd = null;
    target.name = null;
    target.phone = null;
    target.area = null;
    target.address = null;
    target.addressSwitchCompat = null;

    // Removing the three listeners drops their references to the fragment, so a click arriving
    // after unbind does not reach onViewClicked through these views.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131232070.setOnClickListener(null);
    view2131232070 = null;
  }
}
