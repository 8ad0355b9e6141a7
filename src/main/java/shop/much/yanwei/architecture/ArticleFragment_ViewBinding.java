/*
 * Butter Knife-style binder for ArticleFragment. The constructor finds and casts the required
 * views, sets debounced click listeners that forward to onViewClickListenr, and resolves two
 * colours. unbind sets the view fields and listeners to null, and a second unbind throws. Ids come
 * from two R classes: the huachengfei R for the pager and the indicator, and the yanwei R for the
 * text views and colours.
 */
package shop.much.yanwei.architecture;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.huachengfei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class ArticleFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null marks the bindings as cleared.
   */
  private ArticleFragment target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View lanmuSetView;
  private View searchView;

  @UiThread
  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup that throws if the id is missing from the layout, rather than leaving the
    // field null.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.tv_lanmu_set, "field 'tvLanmuSet' and method 'onViewClickListenr'");
    target.tvLanmuSet = Utils.castView(view, shop.much.yanwei.R.id.tv_lanmu_set, "field 'tvLanmuSet'", YanweiTextView.class);
    lanmuSetView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListenr(p0);
      }
    });
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.tv_search, "field 'tvSearch' and method 'onViewClickListenr'");
    target.tvSearch = Utils.castView(view, shop.much.yanwei.R.id.tv_search, "field 'tvSearch'", YanweiTextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListenr(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);

    Context context = source.getContext();
    // Colours are resolved once from the source view's context and stay as ints, so unbind does
    // not clear them.
    target.colorRed = ContextCompat.getColor(context, shop.much.yanwei.R.color.jia_ge);
    target.colorBlack = ContextCompat.getColor(context, shop.much.yanwei.R.color.mall_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these views set to null, the fragment's pageIndicator null checks make it return early
    // after unbinding.
    target.mViewPager = null;
    target.tvLanmuSet = null;
    target.tvSearch = null;
    target.mMagicIndicator = null;

    lanmuSetView.setOnClickListener(null);
    lanmuSetView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
