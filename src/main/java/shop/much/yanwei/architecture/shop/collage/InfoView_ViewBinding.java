/*
 * Connects each InfoView field to the view with the matching id under the source view and wires
 * three of those views' clicks to InfoView methods: the share button to shareCollage, the share
 * area to shareGroup and the coupon card to getCard. Each click listener is a ButterKnife
 * DebouncingOnClickListener, which drops repeat clicks that arrive in quick succession. unbind
 * clears every field and removes the three listeners; calling it a second time throws.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class InfoView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which both releases the InfoView and marks the binding as cleared.
   */
  private InfoView target;

  /**
   * Views that carry click listeners are kept so unbind can detach those listeners after the
   * target's fields are cleared.
   */
  private View shareCollageBtnView;
  private View shareGroupView;
  private View quanCardView;

  /**
   * Each findRequired lookup throws if the id is absent from source or the view has the wrong
   * type, and the quoted description names the field or method in that error.
   */
  @UiThread
  public InfoView_ViewBinding(InfoView target, View source) {
    this.target = target;

    View view;
    target.collagePrice = Utils.findRequiredViewAsType(source, R.id.collage_price, "field 'collagePrice'", TextView.class);
    target.regularSymbol = Utils.findRequiredViewAsType(source, R.id.regular_symbol, "field 'regularSymbol'", TextView.class);
    target.regularPrice = Utils.findRequiredViewAsType(source, R.id.regular_price, "field 'regularPrice'", TextView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.collageNum = Utils.findRequiredViewAsType(source, R.id.collage_num, "field 'collageNum'", TextView.class);
    target.collageTitle = Utils.findRequiredViewAsType(source, R.id.collage_title, "field 'collageTitle'", TextView.class);
    target.borderLabel = Utils.findRequiredViewAsType(source, R.id.border_label, "field 'borderLabel'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.free_label, "field 'tvFree'", TextView.class);
    target.collageDesc = Utils.findRequiredViewAsType(source, R.id.collage_desc, "field 'collageDesc'", TextView.class);
    // One lookup serves both the shareBtn field and the shareCollage click, so the view is found
    // once and cast separately.
    view = Utils.findRequiredView(source, R.id.share_collage_btn, "field 'shareBtn' and method 'shareCollage'");
    target.shareBtn = Utils.castView(view, R.id.share_collage_btn, "field 'shareBtn'", ImageView.class);
    shareCollageBtnView = view;
    // The listener holds the target and calls it on each accepted click, so it must be removed in
    // unbind to release the InfoView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCollage();
      }
    });
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_employee_goods, "field 'flShare' and method 'shareGroup'");
    target.flShare = Utils.castView(view, R.id.tv_employee_goods, "field 'flShare'", FrameLayout.class);
    shareGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareGroup();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", YanweiTextView.class);
    // groupQuan is declared as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.quan_card, "field 'groupQuan' and method 'getCard'");
    target.groupQuan = view;
    quanCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCard();
      }
    });
    target.quanXian = Utils.findRequiredView(source, R.id.quan_xian, "field 'quanXian'");
    target.tvQuan1 = Utils.findRequiredViewAsType(source, R.id.tv_quan_1, "field 'tvQuan1'", TextView.class);
    target.tvQuan2 = Utils.findRequiredViewAsType(source, R.id.tv_quan_2, "field 'tvQuan2'", TextView.class);
    target.tvQuan3 = Utils.findRequiredViewAsType(source, R.id.tv_quan_3, "field 'tvQuan3'", TextView.class);
  }

  /**
   * target is nulled before anything else so a repeat call fails on the check; fields are cleared
   * next, and then each kept view drops its listener so no click can reach the released InfoView.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collagePrice = null;
    target.regularSymbol = null;
    target.regularPrice = null;
    target.discountTv = null;
    target.collageNum = null;
    target.collageTitle = null;
    target.borderLabel = null;
    target.tvFree = null;
    target.collageDesc = null;
    target.shareBtn = null;
    target.tvActivity = null;
    target.flShare = null;
    target.tvContent = null;
    target.groupQuan = null;
    target.quanXian = null;
    target.tvQuan1 = null;
    target.tvQuan2 = null;
    target.tvQuan3 = null;

    shareCollageBtnView.setOnClickListener(null);
    shareCollageBtnView = null;
    shareGroupView.setOnClickListener(null);
    shareGroupView = null;
    quanCardView.setOnClickListener(null);
    quanCardView = null;
  }
}
