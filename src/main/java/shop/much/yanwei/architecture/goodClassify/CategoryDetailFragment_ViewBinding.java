/*
 * Binds CategoryDetailFragment's annotated fields to views inside a root view and resolves its two
 * tab colours from that root's context. The constructor looks up each view by id and casts it to
 * the field's type, failing with the field name in the message when a view is missing. unbind
 * later clears the view references.
 */
package shop.much.yanwei.architecture.goodClassify;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.huachengfei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class CategoryDetailFragment_ViewBinding implements Unbinder {
  private CategoryDetailFragment target;

  @UiThread
  public CategoryDetailFragment_ViewBinding(CategoryDetailFragment target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRefreshFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshFrameLayout'", PtrClassicFrameLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.filter_view, "field 'tvFilter'", TextView.class);
    target.viewBlack = Utils.findRequiredView(source, shop.much.yanwei.R.id.view_black, "field 'viewBlack'");

    // Colours are resolved once here; they are plain ints, and unbind leaves them in place.
    Context context = source.getContext();
    target.tabSelectColor = ContextCompat.getColor(context, shop.much.yanwei.R.color.jia_ge);
    target.tabNormalColor = ContextCompat.getColor(context, shop.much.yanwei.R.color.new_black_33333);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailFragment target = this.target;
    // A second unbind throws because the first set target to null; clearing target before the
    // fields marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mRecyclerView = null;
    target.multipleStatusView = null;
    target.mRefreshFrameLayout = null;
    target.tvFilter = null;
    target.viewBlack = null;
  }
}
