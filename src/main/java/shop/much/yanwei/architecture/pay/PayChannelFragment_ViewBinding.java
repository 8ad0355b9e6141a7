/*
 * Wires a PayChannelFragment to its inflated layout. The constructor looks up each required view
 * in the given root and casts it into one of the fragment's fields. It also routes taps on the
 * commit button to onPayChannel, through a listener that drops taps following too closely on the
 * previous one. unbind reverses this work: it nulls the fragment's view fields and detaches the
 * click listener, so the fragment stops holding views once its layout is gone.
 */
package shop.much.yanwei.architecture.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class PayChannelFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PayChannelFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View btnCommit;

  @UiThread
  public PayChannelFragment_ViewBinding(final PayChannelFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layoutCoinPrecedence = Utils.findRequiredView(source, R.id.layout_coin_precedence, "field 'layoutCoinPrecedence'");
    target.tvTotalPrice =
        Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.checkCoinUse =
        Utils.findRequiredViewAsType(source, R.id.checkView_coin, "field 'checkCoinUse'", CheckBox.class);
    target.tvCoinUsed =
        Utils.findRequiredViewAsType(source, R.id.tv_coin_used, "field 'tvCoinUsed'", TextView.class);
    target.tvTotalCoin =
        Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'tvTotalCoin'", TextView.class);
    target.tvNeedPay =
        Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    // Left uncast because only its click is bound; the description names the handler method in any
    // error the lookup throws.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onPayChannel'");
    btnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayChannel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayChannelFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layoutCoinPrecedence = null;
    target.tvTotalPrice = null;
    target.checkCoinUse = null;
    target.tvCoinUsed = null;
    target.tvTotalCoin = null;
    target.tvNeedPay = null;

    btnCommit.setOnClickListener(null);
    btnCommit = null;
  }
}
