/*
 * Binds an ExpensiveFragment's tab strip and pager by ID and resolves its two color fields from
 * the source view's context. unbind releases only the two view references. The color ints keep
 * their values, and a second unbind call throws.
 */
package shop.much.yanwei.architecture.mine;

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

public class ExpensiveFragment_ViewBinding implements Unbinder {
  private ExpensiveFragment target;

  @UiThread
  public ExpensiveFragment_ViewBinding(ExpensiveFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.my_exp_vp, "field 'mViewPager'", ViewPager.class);

    // The colors are resolved through the source view's context, so they come from that context's
    // resources at bind time.
    Context context = source.getContext();
    target.colorRed = ContextCompat.getColor(context, shop.much.yanwei.R.color.jia_ge);
    target.colorBlack = ContextCompat.getColor(context, shop.much.yanwei.R.color.color_666);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensiveFragment target = this.target;
    // Clearing this.target first turns any repeated unbind call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
