/*
 * Binds the sale main fragment's indicator and pager views and resolves its two color fields;
 * unbind() clears only the view fields, because the colors are plain ints.
 */
package shop.much.yanwei.architecture.order;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.huachengfei.R;

public class OrderSaleMainFragment_ViewBinding implements Unbinder {
  private OrderSaleMainFragment target;

  @UiThread
  public OrderSaleMainFragment_ViewBinding(OrderSaleMainFragment target, View source) {
    this.target = target;

    target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'titleIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The colors are read through the source view's context with ContextCompat, so they are
    // resolved once, at bind time.
    Context context = source.getContext();
    target.colorRed = ContextCompat.getColor(context, shop.much.yanwei.R.color.red_gray);
    target.colorBlack = ContextCompat.getColor(context, shop.much.yanwei.R.color.mall_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSaleMainFragment target = this.target;
    // A second unbind() fails here because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIndicator = null;
    target.viewPager = null;
  }
}
