/*
 * Fills GoodsFragment's nine view fields by id from the fragment's root view, and sets them back
 * to null on unbind. Every lookup is required. A layout that lacks one of these ids, or holds a
 * view of a different type, throws while binding. unbind clears the target reference before the
 * fields, so a second call throws IllegalStateException. initView reads these fields, so binding
 * must complete before it runs.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.SlideDetailsLayout;

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  @UiThread
  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    // The lookups do not depend on one another. Any of them can throw, naming the field in its
    // message.
    target.mSlideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'mSlideDetailsLayout'", SlideDetailsLayout.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerContainer'", FrameLayout.class);
    target.mLimitGroupNum = Utils.findRequiredViewAsType(source, R.id.limit_group_num, "field 'mLimitGroupNum'", TextView.class);
    target.mLimitGroupTime = Utils.findRequiredViewAsType(source, R.id.limit_group_time, "field 'mLimitGroupTime'", TextView.class);
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'mInfoContainer'", FrameLayout.class);
    target.mIntroContainer = Utils.findRequiredViewAsType(source, R.id.intro_container, "field 'mIntroContainer'", FrameLayout.class);
    target.mMemberContainer = Utils.findRequiredViewAsType(source, R.id.collage_member_container, "field 'mMemberContainer'", FrameLayout.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", FrameLayout.class);
    // The offer list's RecyclerView is bound here. initSubCollage later sets its layout manager,
    // decoration and adapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_collage_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first ensures that later unbind calls fail instead of touching a
    // released fragment.
    this.target = null;

    target.mSlideDetailsLayout = null;
    target.mBannerContainer = null;
    target.mLimitGroupNum = null;
    target.mLimitGroupTime = null;
    target.mInfoContainer = null;
    target.mIntroContainer = null;
    target.mMemberContainer = null;
    target.mCommentContainer = null;
    target.mRecyclerView = null;
  }
}
