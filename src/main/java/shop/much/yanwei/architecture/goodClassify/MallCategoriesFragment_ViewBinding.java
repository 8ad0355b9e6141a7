/*
 * Connects MallCategoriesFragment's recyclerView field to the rv_news_list view found under the
 * given root, and fails at once if that view is missing or is not a RecyclerView. unbind sets the
 * field back to null.
 */
package shop.much.yanwei.architecture.goodClassify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class MallCategoriesFragment_ViewBinding implements Unbinder {
  private MallCategoriesFragment target;

  @UiThread
  public MallCategoriesFragment_ViewBinding(MallCategoriesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCategoriesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
