/*
 * Fills the pager holder's video player and image fields by id. When a layout lacks one of these
 * views, that field is left null, so the same holder serves both page layouts. Unbinding clears
 * both fields and may run only once.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.BannerVideoPlayer;

public class GoodsViewPagerAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private GoodsViewPagerAdapter.GoodsViewHolder target;

  @UiThread
  public GoodsViewPagerAdapter$GoodsViewHolder_ViewBinding(GoodsViewPagerAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups return null for a missing id instead of throwing. The holder therefore
    // touches only the view that matches its item type.
    target.mVideoPlayer = Utils.findOptionalViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", BannerVideoPlayer.class);
    target.mImageView = Utils.findOptionalViewAsType(source, R.id.iv, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsViewPagerAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mImageView = null;
  }
}
