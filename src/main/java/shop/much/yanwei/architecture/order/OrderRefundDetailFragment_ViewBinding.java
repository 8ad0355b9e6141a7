/*
 * Connects the refund-detail fragment to its inflated layout. The constructor looks up each
 * required view under source, casts it to the field's type and assigns it to the fragment. It also
 * attaches click listeners that forward taps to the fragment's handler methods. Each view that
 * gets a listener is also kept in a private view field so unbind() can detach it later. The
 * constructor runs once, on the UI thread, after the layout exists; unbind() runs once when the
 * views go away, and a second call throws.
 */
package shop.much.yanwei.architecture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can release all of these view references
 * through a single unbind() call.
 */
public class OrderRefundDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here is how unbind() detects a
   * repeated call.
   */
  private OrderRefundDetailFragment target;

  /**
   * Holds the transport layout only so unbind() can remove its click listener.
   */
  private View view2131689661;

  /**
   * Holds the modify button, kept for listener removal in unbind().
   */
  private View view2131689740;

  /**
   * Holds the consult-history view, which the fragment has no field for, so this is the only
   * reference used to detach its listener.
   */
  private View view2131689715;

  /**
   * Holds the revoke button, kept for listener removal in unbind().
   */
  private View view2131689735;

  /**
   * Holds the order-detail button, which has no fragment field; this is the only reference used to
   * detach its listener.
   */
  private View view2131689747;

  /**
   * Holds the refund-address button, which has no fragment field; this is the only reference used
   * to detach its listener.
   */
  private View view2131689743;

  /**
   * Every lookup is required: if the layout lacks an id, or the view has a different type,
   * ButterKnife throws an exception whose message includes the quoted description, such as field
   * 'refundStatusIv'.
   */
  @UiThread
  public OrderRefundDetailFragment_ViewBinding(final OrderRefundDetailFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance is cast,
    // stored and given its listener.
    View view;
    target.refundStatusIv = Utils.findRequiredViewAsType(source, R.id.refund_status_iv, "field 'refundStatusIv'", ImageView.class);
    target.refundStatusTv = Utils.findRequiredViewAsType(source, R.id.refund_status_tv, "field 'refundStatusTv'", TextView.class);
    target.refundHintTopTv = Utils.findRequiredViewAsType(source, R.id.refund_hint_top, "field 'refundHintTopTv'", TextView.class);
    target.refundHintBottomTv = Utils.findRequiredViewAsType(source, R.id.refund_hint_bottom, "field 'refundHintBottomTv'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.refund_process_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.applyRefundTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_refund_time, "field 'applyRefundTimeTv'", TextView.class);
    target.successRefundTimeTv = Utils.findRequiredViewAsType(source, R.id.success_refund_time, "field 'successRefundTimeTv'", TextView.class);
    // processLine is taken as a plain View, so no type cast is checked for it.
    target.processLine = Utils.findRequiredView(source, R.id.line, "field 'processLine'");
    target.refundEndTv = Utils.findRequiredViewAsType(source, R.id.refund_end_tv, "field 'refundEndTv'", TextView.class);
    target.mRightCheckBox = Utils.findRequiredViewAsType(source, R.id.right_check, "field 'mRightCheckBox'", CheckBox.class);
    // The transport layout is looked up once and used for both the field and the click handler,
    // and the description names both so a missing id reports them together.
    view = Utils.findRequiredView(source, R.id.transport_layout, "field 'mTransportLayout' and method 'onTransportClick'");
    target.mTransportLayout = Utils.castView(view, R.id.transport_layout, "field 'mTransportLayout'", RelativeLayout.class);
    view2131689661 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not call onTransportClick twice; the anonymous listener captures target, so the view keeps
    // the fragment reachable until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransportClick();
      }
    });
    target.mTransportStatusTv = Utils.findRequiredViewAsType(source, R.id.transport_status_tv, "field 'mTransportStatusTv'", TextView.class);
    target.mTransportTimeTv = Utils.findRequiredViewAsType(source, R.id.transport_time_tv, "field 'mTransportTimeTv'", TextView.class);
    target.mRefundAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mRefundAddressLayout'", LinearLayout.class);
    target.mRefundAddressContent = Utils.findRequiredViewAsType(source, R.id.address_content, "field 'mRefundAddressContent'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.detailFormat = Utils.findRequiredViewAsType(source, R.id.detail_format, "field 'detailFormat'", TextView.class);
    target.detailNumber = Utils.findRequiredViewAsType(source, R.id.detail_num, "field 'detailNumber'", TextView.class);
    target.detailImage = Utils.findRequiredViewAsType(source, R.id.detail_image, "field 'detailImage'", ImageView.class);
    target.refundNumTv = Utils.findRequiredViewAsType(source, R.id.refund_num_tv, "field 'refundNumTv'", TextView.class);
    target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.refund_apply_time, "field 'refundTimeTv'", TextView.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_tv, "field 'refundReasonTv'", TextView.class);
    target.refundWayTv = Utils.findRequiredViewAsType(source, R.id.refund_way_tv, "field 'refundWayTv'", TextView.class);
    target.borderLabel = Utils.findRequiredViewAsType(source, R.id.cross_border_label, "field 'borderLabel'", TextView.class);
    // The modify button follows the same pattern: a field, a stored view and a listener that calls
    // modifyRefund.
    view = Utils.findRequiredView(source, R.id.modify_refund_btn, "field 'modifyBtn' and method 'modifyRefund'");
    target.modifyBtn = Utils.castView(view, R.id.modify_refund_btn, "field 'modifyBtn'", TextView.class);
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.revoke_btn, "field 'revokeBtn' and method 'showRevokeDialog'");
    target.revokeBtn = Utils.castView(view, R.id.revoke_btn, "field 'revokeBtn'", TextView.class);
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRevokeDialog();
      }
    });
    target.refundMoneyTv = Utils.findRequiredViewAsType(source, R.id.refund_money_tv, "field 'refundMoneyTv'", TextView.class);
    target.tvPriceCoin = Utils.findRequiredViewAsType(source, R.id.tv_price_coin, "field 'tvPriceCoin'", TextView.class);
    // consult_history, order_detail_btn and refund_address_btn have no matching field on the
    // fragment; they are looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.consult_history, "method 'consultHistory'");
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_btn, "method 'detailRefund'");
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailRefund();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_address_btn, "method 'refundAddress'");
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundDetailFragment target = this.target;
    // A second unbind() fails here because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any fields are cleared, so the guard above still works even if a later step
    // throws.
    this.target = null;

    target.refundStatusIv = null;
    target.refundStatusTv = null;
    target.refundHintTopTv = null;
    target.refundHintBottomTv = null;
    target.mConstraintLayout = null;
    target.applyRefundTimeTv = null;
    target.successRefundTimeTv = null;
    target.processLine = null;
    target.refundEndTv = null;
    target.mRightCheckBox = null;
    target.mTransportLayout = null;
    target.mTransportStatusTv = null;
    target.mTransportTimeTv = null;
    target.mRefundAddressLayout = null;
    target.mRefundAddressContent = null;
    target.detailTitle = null;
    target.detailFormat = null;
    target.detailNumber = null;
    target.detailImage = null;
    target.refundNumTv = null;
    target.refundTimeTv = null;
    target.refundReasonTv = null;
    target.refundWayTv = null;
    target.borderLabel = null;
    target.modifyBtn = null;
    target.revokeBtn = null;
    target.refundMoneyTv = null;
    target.tvPriceCoin = null;

    // Listener removal goes through the stored views rather than the fragment fields, because
    // those fields are already null and three of the views never had one.
    view2131689661.setOnClickListener(null);
    view2131689661 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
  }
}
