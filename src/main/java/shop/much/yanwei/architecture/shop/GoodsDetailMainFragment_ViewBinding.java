/*
 * Connects a GoodsDetailMainFragment to its inflated layout using ButterKnife helpers. The
 * constructor looks up each required view under source and stores it in the fragment's fields. It
 * also attaches debounced click listeners that all forward to the fragment's one
 * onViewClicked(View), and reads two colours from resources. The eight View fields here keep the
 * clicked views so unbind() can detach their listeners later. The constructor is marked for the UI
 * thread, and unbind() works once: a second call throws because target has already been nulled.
 */
package shop.much.yanwei.architecture.shop;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.huachengfei.R;
import shop.much.yanwei.widget.RedPointView;

public class GoodsDetailMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and nulled by unbind(), which is how a
   * repeated unbind is detected.
   */
  private GoodsDetailMainFragment target;

  /**
   * Each of these View fields holds one view that got a click listener, kept only so unbind() can
   * clear that listener and drop the reference.
   */
  private View view2131232364;

  private View view2131231494;

  private View view2131231529;

  private View view2131231457;

  private View view2131231399;

  private View view2131231632;

  private View view2131231475;

  private View view2131231960;

  /**
   * Every lookup here is required: findRequiredView and findRequiredViewAsType throw with the
   * given description if the id is missing under source or the view has the wrong type, so the
   * layout must contain all of these ids.
   */
  @UiThread
  public GoodsDetailMainFragment_ViewBinding(final GoodsDetailMainFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.title_indicator, "field 'titleIndicator'", MagicIndicator.class);
    target.tvShopBtn = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_shop_btn, "field 'tvShopBtn'", TextView.class);
    target.addShopCartTv = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.add_cart_tv, "field 'addShopCartTv'", TextView.class);
    target.shopCartNumView = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.shop_car_red_point, "field 'shopCartNumView'", RedPointView.class);
    // tvRedPoint is both a field and a click target and is stored as a plain View, so no cast is
    // needed; the same object also goes into view2131232364 for unbind().
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.tv_red_point, "field 'tvRedPoint' and method 'onViewClicked'");
    target.tvRedPoint = view;
    view2131232364 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been re-enabled on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.layout_add_car, "field 'layoutAddCar' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before it is stored in the fragment;
    // the uncast view is what the listener field keeps.
    target.layoutAddCar = Utils.castView(view, shop.much.yanwei.R.id.layout_add_car, "field 'layoutAddCar'", LinearLayout.class);
    view2131231494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLimitRemand = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_limit_remand, "field 'tvLimitRemand'", TextView.class);
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.layout_shop_btn, "field 'btnShopLayout' and method 'onViewClicked'");
    target.btnShopLayout = Utils.castView(view, shop.much.yanwei.R.id.layout_shop_btn, "field 'btnShopLayout'", LinearLayout.class);
    view2131231529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSellOver = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.sell_over_layout, "field 'tvSellOver'", TextView.class);
    target.titleDetail = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.title_detail, "field 'titleDetail'", TextView.class);
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.iv_top_share, "field 'ivTopShare' and method 'onViewClicked'");
    target.ivTopShare = Utils.castView(view, shop.much.yanwei.R.id.iv_top_share, "field 'ivTopShare'", ImageView.class);
    view2131231457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupTime = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_group_time, "field 'tvGroupTime'", TextView.class);
    // iv_back, ly_index, kefu_phone and shop_car_btn get no fragment field, only a listener, so
    // onViewClicked can tell them apart only through the clicked view it receives.
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.iv_back, "method 'onViewClicked'");
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.ly_index, "method 'onViewClicked'");
    view2131231632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.kefu_phone, "method 'onViewClicked'");
    view2131231475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.shop_car_btn, "method 'onViewClicked'");
    view2131231960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Colours are resolved once through the source view's Context, so the fragment gets plain ints
    // that unbind() leaves unchanged.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, shop.much.yanwei.R.color.mall_black);
    target.redGray = ContextCompat.getColor(context, shop.much.yanwei.R.color.red_gray);
  }

  /**
   * Nulls the fragment's view fields first, then removes each stored listener so the views no
   * longer hold the anonymous listeners that reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIndicator = null;
    target.tvShopBtn = null;
    target.addShopCartTv = null;
    target.shopCartNumView = null;
    target.tvRedPoint = null;
    target.layoutAddCar = null;
    target.tvLimitRemand = null;
    target.btnShopLayout = null;
    target.tvSellOver = null;
    target.titleDetail = null;
    target.ivTopShare = null;
    target.tvGroupTime = null;

    view2131232364.setOnClickListener(null);
    view2131232364 = null;
    view2131231494.setOnClickListener(null);
    view2131231494 = null;
    view2131231529.setOnClickListener(null);
    view2131231529 = null;
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231632.setOnClickListener(null);
    view2131231632 = null;
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
    view2131231960.setOnClickListener(null);
    view2131231960 = null;
  }
}
