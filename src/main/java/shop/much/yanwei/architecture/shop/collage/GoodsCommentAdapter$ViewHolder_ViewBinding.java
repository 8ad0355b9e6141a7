/*
 * Connects the five view fields of a comment-row holder to the views with matching ids inside the
 * row view, and clears them again on unbind. The constructor fills the fields. After that, unbind
 * may run only once, because a second call finds no target and throws.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import shop.much.yanwei.R;
import shop.much.yanwei.ui.RatingBar;

public class GoodsCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsCommentAdapter.ViewHolder target;

  @UiThread
  public GoodsCommentAdapter$ViewHolder_ViewBinding(GoodsCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. ButterKnife throws an exception naming the field if the id is
    // missing or the view has a different type.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'circleImageView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'roundedImageView'", RoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind fails
    // immediately instead of clearing twice.
    this.target = null;

    target.circleImageView = null;
    target.tvName = null;
    target.ratingBar = null;
    target.roundedImageView = null;
    target.tvContent = null;
  }
}
