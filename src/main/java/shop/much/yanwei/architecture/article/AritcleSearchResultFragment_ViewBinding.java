/*
 * Connects the search result fragment to its inflated layout. The constructor looks up each
 * required view, assigns the pager and the three text views to the fragment's fields, and gives
 * the two tab labels, the search box and the close icon a debouncing click listener that forwards
 * to onSelected. The four clicked views are kept in fields so unbind can detach their listeners
 * later. unbind must follow the constructor exactly once; a second call throws because target has
 * already been cleared.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.huachengfei.R;

public class AritcleSearchResultFragment_ViewBinding implements Unbinder {
  private AritcleSearchResultFragment target;

  /**
   * Kept only so unbind can remove the click listener from the article label.
   */
  private View view2131232125;

  private View view2131232128;

  private View view2131231914;

  /**
   * The close icon has no fragment field, so this reference is the only handle on it.
   */
  private View view2131231405;

  @UiThread
  public AritcleSearchResultFragment_ViewBinding(final AritcleSearchResultFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing from the layout or has another type, so
    // a layout mismatch shows up at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.tv_article, "field 'tvArticle' and method 'onSelected'");
    target.tvArticle = Utils.castView(view, shop.much.yanwei.R.id.tv_article, "field 'tvArticle'", TextView.class);
    view2131232125 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a label
    // reaches onSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.tv_author, "field 'tvAuthor' and method 'onSelected'");
    target.tvAuthor = Utils.castView(view, shop.much.yanwei.R.id.tv_author, "field 'tvAuthor'", TextView.class);
    view2131232128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, shop.much.yanwei.R.id.search_edit, "field 'etSearch' and method 'onSelected'");
    target.etSearch = Utils.castView(view, shop.much.yanwei.R.id.search_edit, "field 'etSearch'", TextView.class);
    view2131231914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onSelected'");
    view2131231405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelected(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AritcleSearchResultFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails fast
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvArticle = null;
    target.tvAuthor = null;
    target.etSearch = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes after unbinding.
    view2131232125.setOnClickListener(null);
    view2131232125 = null;
    view2131232128.setOnClickListener(null);
    view2131232128 = null;
    view2131231914.setOnClickListener(null);
    view2131231914 = null;
    view2131231405.setOnClickListener(null);
    view2131231405 = null;
  }
}
