/*
 * Wires a CollageDetailFragment to its views. The constructor looks up each required view in
 * source by id, casts it and stores it in the fragment's field. It attaches debounced click
 * listeners that call buySelf, buyGroup and startCustomerService, and it reads two tab colors from
 * resources. unbind reverses this: it clears the fragment's view fields, removes the three
 * listeners and drops its own references. It may be called once; a second call throws
 * IllegalStateException.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.huachengfei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class CollageDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null also marks the binding as already cleared.
   */
  private CollageDetailFragment target;

  /**
   * These views are kept so unbind can remove their click listeners; service_btn has no field on
   * the target, so this is its only reference.
   */
  private View buySelfLayoutView;
  private View buyGroupLayoutView;
  private View startServiceView;

  @UiThread
  public CollageDetailFragment_ViewBinding(final CollageDetailFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception whose message carries the quoted description when the id is missing
    // or the view has the wrong type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // This view fills a field and also carries a click handler, so it is first looked up as a
    // plain View and then cast separately.
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.left_btn_layout, "field 'mBuySelfLayout' and method 'buySelf'");
    target.mBuySelfLayout = Utils.castView(view, shop.much.yanwei.R.id.left_btn_layout, "field 'mBuySelfLayout'", FrameLayout.class);
    buySelfLayoutView = view;
    // The debouncing listener drops further clicks until its re-enable step has run on the main
    // thread, so a quick double tap calls buySelf only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buySelf();
      }
    });
    target.mBuySelfPrice = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.buy_self_price, "field 'mBuySelfPrice'", TextView.class);
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.right_btn_layout, "field 'mBuyGroupLayout' and method 'buyGroup'");
    target.mBuyGroupLayout = Utils.castView(view, shop.much.yanwei.R.id.right_btn_layout, "field 'mBuyGroupLayout'", FrameLayout.class);
    buyGroupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGroup();
      }
    });
    target.mBuyGroupPrice = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.buy_group_price, "field 'mBuyGroupPrice'", TextView.class);
    target.mNeedGroupNum = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.need_group_num, "field 'mNeedGroupNum'", TextView.class);
    target.mRedPoint = Utils.findRequiredView(source, shop.much.yanwei.R.id.red_point, "field 'mRedPoint'");
    target.ivDaoHang = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.iv_daohang, "field 'ivDaoHang'", ImageView.class);
    target.llDaoHang = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.ll_daohang, "field 'llDaoHang'", LinearLayout.class);
    target.ivShouQi = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.iv_shouqi, "field 'ivShouQi'", ImageView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivAddOrDel = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.iv_add_or_del, "field 'ivAddOrDel'", ImageView.class);
    target.mLeftSellOverView = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.left_sellover_view, "field 'mLeftSellOverView'", RelativeLayout.class);
    target.mLeftSellOverTV = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.left_sellover_tv, "field 'mLeftSellOverTV'", TextView.class);
    target.mRightSellOverView = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.right_sellover_view, "field 'mRightSellOverView'", RelativeLayout.class);
    target.mTotalSellOverView = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.total_sellover_view, "field 'mTotalSellOverView'", RelativeLayout.class);
    target.mSellOverFlow = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.sell_over_layout, "field 'mSellOverFlow'", TextView.class);
    target.topShare = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.iv_top_share, "field 'topShare'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.title_back, "field 'tvBack'", YanweiTextView.class);
    // Only a click handler is bound here; no field of the fragment receives this view.
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.service_btn, "method 'startCustomerService'");
    startServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCustomerService();
      }
    });

    // The colors are resolved once, at bind time, from the bound view's context and stored as int
    // color values on the fragment.
    Context context = source.getContext();
    target.tabSelectColor = ContextCompat.getColor(context, shop.much.yanwei.R.color.jia_ge);
    target.tabNormalColor = ContextCompat.getColor(context, shop.much.yanwei.R.color.mall_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollageDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    // Nulling these fields lets the fragment release the old view tree.
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mBuySelfLayout = null;
    target.mBuySelfPrice = null;
    target.mBuyGroupLayout = null;
    target.mBuyGroupPrice = null;
    target.mNeedGroupNum = null;
    target.mRedPoint = null;
    target.ivDaoHang = null;
    target.llDaoHang = null;
    target.ivShouQi = null;
    target.ivHome = null;
    target.ivAddOrDel = null;
    target.mLeftSellOverView = null;
    target.mLeftSellOverTV = null;
    target.mRightSellOverView = null;
    target.mTotalSellOverView = null;
    target.mSellOverFlow = null;
    target.topShare = null;
    target.tvBack = null;

    // Each listener captures the fragment, so removing them cuts the link from the views back to
    // the fragment.
    buySelfLayoutView.setOnClickListener(null);
    buySelfLayoutView = null;
    buyGroupLayoutView.setOnClickListener(null);
    buyGroupLayoutView = null;
    startServiceView.setOnClickListener(null);
    startServiceView = null;
  }
}
