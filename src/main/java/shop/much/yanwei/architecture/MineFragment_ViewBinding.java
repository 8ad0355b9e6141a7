/*
 * Connects the views of MineFragment's layout to the fragment's fields and click handler, then
 * releases those links on request. The constructor looks up each view by id in the given root view
 * and assigns it to the matching field on the target fragment. Clickable views also get a listener
 * that forwards every click to target.onViewClicked, and they are kept in this object's own
 * fields. unbind() must run after the constructor: it clears the fragment's fields and removes
 * each listener, and it may run only once per binding.
 */
package shop.much.yanwei.architecture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.ImagePointView;
import shop.much.yanwei.widget.RedPointViewOrder;

/**
 * Implements Butter Knife's Unbinder, so the fragment can keep the returned object and call
 * unbind() once its views go away.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it stays non-null from construction until unbind(), which uses a
   * null value to detect a repeated call.
   */
  private MineFragment target;

  /**
   * Each field from here down holds a view that got a click listener, so unbind() can later remove
   * that listener; views that are only assigned to fragment fields are not kept here.
   */
  private View marketingCardView;
  private View collageView;
  private View joinPartnerView;
  private View messagePointView;
  private View settingView;
  private View shopCollectionView;
  private View mineEvaluateView;
  private View articleCollectionView;
  private View authorAttentionView;
  private View allOrderView;
  private View waitPayView;
  private View waitSendView;
  private View waitAcceptView;
  private View finishView;
  private View saleView;
  private View discountsView;
  private View fansLayoutView;
  private View expensiveView;
  private View becomePusherView;
  private View qrCodeLayoutView;
  private View qrCodeView;
  private View rebateInLayoutView;
  private View rebateOutLayoutView;
  private View discountTitleView;
  private View couponView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // A single local reused for each clickable view, so each one is saved into its own field
    // before the variable is overwritten by the next lookup.
    View view;
    // Clickable views that are also fields follow a four-step pattern: find the view, cast it into
    // the fragment field, remember it for unbind(), then attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_marketing_card, "field 'tvMarketingCard' and method 'onViewClicked'");
    target.tvMarketingCard = Utils.castView(view, R.id.tv_marketing_card, "field 'tvMarketingCard'", TextView.class);
    marketingCardView = view;
    // Butter Knife's DebouncingOnClickListener suppresses a click that arrives before the previous
    // one has finished being handled, so a quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor's target parameter, so clicks go
        // straight to the fragment and do not depend on this.target, which unbind() clears.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the marketing card; the layout id tv_collage is bound to the field
    // tvMineCollage.
    view = Utils.findRequiredView(source, R.id.tv_collage, "field 'tvMineCollage' and method 'onViewClicked'");
    target.tvMineCollage = Utils.castView(view, R.id.tv_collage, "field 'tvMineCollage'", TextView.class);
    collageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to the next clickable one are assigned to fields only and get no
    // listener, so unbind() only nulls their fields.
    target.layoutMineHelper = Utils.findRequiredViewAsType(source, R.id.layout_mine_helper, "field 'layoutMineHelper'", LinearLayout.class);
    // Each order-status view is bound as RedPointViewOrder; a view of any other class under these
    // ids makes the cast fail when the binding is created.
    target.pointWaitPay = Utils.findRequiredViewAsType(source, R.id.point_wai_pay, "field 'pointWaitPay'", RedPointViewOrder.class);
    target.pointWaitSend = Utils.findRequiredViewAsType(source, R.id.point_wait_send, "field 'pointWaitSend'", RedPointViewOrder.class);
    target.pointWaitAccept = Utils.findRequiredViewAsType(source, R.id.point_wait_accept, "field 'pointWaitAccept'", RedPointViewOrder.class);
    target.pointFinish = Utils.findRequiredViewAsType(source, R.id.point_finish, "field 'pointFinish'", RedPointViewOrder.class);
    target.pointSale = Utils.findRequiredViewAsType(source, R.id.point_sale, "field 'pointSale'", RedPointViewOrder.class);
    target.pointCollage = Utils.findRequiredViewAsType(source, R.id.point_collage, "field 'pointCollage'", RedPointViewOrder.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvCoinTips = Utils.findRequiredViewAsType(source, R.id.tv_coin_tips, "field 'tvCoinTips'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    // findRequiredView with no class argument returns a plain View, so realNameLine needs no cast.
    target.realNameLine = Utils.findRequiredView(source, R.id.real_name_line, "field 'realNameLine'");
    target.lyStatus1 = Utils.findRequiredViewAsType(source, R.id.layout_status_1, "field 'lyStatus1'", LinearLayout.class);
    target.lyStatus2 = Utils.findRequiredViewAsType(source, R.id.layout_status_2, "field 'lyStatus2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join_partner, "field 'mPartnerTv' and method 'onViewClicked'");
    target.mPartnerTv = Utils.castView(view, R.id.tv_join_partner, "field 'mPartnerTv'", TextView.class);
    joinPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mLevelTv'", TextView.class);
    target.mGroupValue = Utils.findRequiredViewAsType(source, R.id.tv_grow, "field 'mGroupValue'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFansCount'", TextView.class);
    // This id and some later ones are read from the shop.much.huachengfei R class rather than from
    // the package's own R, so the view must exist under that resource id in the inflated layout.
    target.tvRebateIn = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.tv_rebate_in, "field 'tvRebateIn'", TextView.class);
    target.tvRebateOut = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.tv_rebate_out, "field 'tvRebateOut'", TextView.class);
    target.frameGoods = Utils.findRequiredViewAsType(source, R.id.frame_goods, "field 'frameGoods'", FrameLayout.class);
    target.rlExpensive = Utils.findRequiredViewAsType(source, R.id.layout_expensive, "field 'rlExpensive'", LinearLayout.class);
    // Message point is bound as ImagePointView and also forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_message_point, "field 'ivMessagePoint' and method 'onViewClicked'");
    target.ivMessagePoint = Utils.castView(view, R.id.iv_message_point, "field 'ivMessagePoint'", ImagePointView.class);
    messagePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPushGuestContainer = Utils.findRequiredViewAsType(source, R.id.push_guest_container, "field 'mPushGuestContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // From here on each view only gets a click listener: the fragment has no field for it, so it
    // is kept only in this object for later cleanup.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All of these listeners call the same onViewClicked, so the fragment has to tell the views
    // apart itself, for example by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_shop_collection, "method 'onViewClicked'");
    shopCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_evaluate, "method 'onViewClicked'");
    mineEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_collection, "method 'onViewClicked'");
    articleCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_attention, "method 'onViewClicked'");
    authorAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "method 'onViewClicked'");
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wait_pay, "method 'onViewClicked'");
    waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wait_send, "method 'onViewClicked'");
    waitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wait_accept, "method 'onViewClicked'");
    waitAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, shop.much.huachengfei.R.id.layout_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sale, "method 'onViewClicked'");
    saleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discounts, "method 'onViewClicked'");
    discountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_layout, "method 'onViewClicked'");
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expensive, "method 'onViewClicked'");
    expensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.become_pusher_btn, "method 'onViewClicked'");
    becomePusherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code_layout, "method 'onViewClicked'");
    qrCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the QR code layout and the QR code image inside it forward to onViewClicked, so the
    // fragment can receive either of the two ids.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onViewClicked'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebate_in_layout, "method 'onViewClicked'");
    rebateInLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebate_out_layout, "method 'onViewClicked'");
    rebateOutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_discount_title, "method 'onViewClicked'");
    discountTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, shop.much.huachengfei.R.id.tv_coupon, "method 'onViewClicked'");
    couponView = view;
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
    // Reads the target into a local and clears the field before any cleanup, so a second unbind()
    // hits the null check and throws instead of running the cleanup twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases its references to the old view hierarchy; any
    // later use of these fields before a new binding yields null.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvMarketingCard = null;
    target.tvMineCollage = null;
    target.layoutMineHelper = null;
    target.pointWaitPay = null;
    target.pointWaitSend = null;
    target.pointWaitAccept = null;
    target.pointFinish = null;
    target.pointSale = null;
    target.pointCollage = null;
    target.tvLabel = null;
    target.tvCoinTips = null;
    target.tvRealName = null;
    target.realNameLine = null;
    target.lyStatus1 = null;
    target.lyStatus2 = null;
    target.mPartnerTv = null;
    target.mLevelTv = null;
    target.mGroupValue = null;
    target.tvFansCount = null;
    target.tvRebateIn = null;
    target.tvRebateOut = null;
    target.frameGoods = null;
    target.rlExpensive = null;
    target.ivMessagePoint = null;
    target.mPushGuestContainer = null;
    target.mRecyclerView = null;

    // Removing each stored listener stops old views from reaching the fragment; every stored field
    // is non-null here because the constructor either assigned it or threw.
    marketingCardView.setOnClickListener(null);
    marketingCardView = null;
    collageView.setOnClickListener(null);
    collageView = null;
    joinPartnerView.setOnClickListener(null);
    joinPartnerView = null;
    messagePointView.setOnClickListener(null);
    messagePointView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    shopCollectionView.setOnClickListener(null);
    shopCollectionView = null;
    mineEvaluateView.setOnClickListener(null);
    mineEvaluateView = null;
    articleCollectionView.setOnClickListener(null);
    articleCollectionView = null;
    authorAttentionView.setOnClickListener(null);
    authorAttentionView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    waitSendView.setOnClickListener(null);
    waitSendView = null;
    waitAcceptView.setOnClickListener(null);
    waitAcceptView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    saleView.setOnClickListener(null);
    saleView = null;
    discountsView.setOnClickListener(null);
    discountsView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    expensiveView.setOnClickListener(null);
    expensiveView = null;
    becomePusherView.setOnClickListener(null);
    becomePusherView = null;
    qrCodeLayoutView.setOnClickListener(null);
    qrCodeLayoutView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    rebateInLayoutView.setOnClickListener(null);
    rebateInLayoutView = null;
    rebateOutLayoutView.setOnClickListener(null);
    rebateOutLayoutView = null;
    discountTitleView.setOnClickListener(null);
    discountTitleView = null;
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
