/*
 * Assigns MemberGoodsFragment's header view, goods list and empty placeholder from the given root,
 * and nulls all three in unbind.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class MemberGoodsFragment_ViewBinding implements Unbinder {
  private MemberGoodsFragment target;

  @UiThread
  public MemberGoodsFragment_ViewBinding(MemberGoodsFragment target, View source) {
    this.target = target;

    // The head view is bound with findRequiredView and no type check, so any view type with that
    // id is accepted; a missing id still throws.
    target.mHeadView = Utils.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
    target.recycler = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mPushEmptyView = Utils.findRequiredViewAsType(source, R.id.push_empty_view, "field 'mPushEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberGoodsFragment target = this.target;
    // A repeated unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.recycler = null;
    target.mPushEmptyView = null;
  }
}
