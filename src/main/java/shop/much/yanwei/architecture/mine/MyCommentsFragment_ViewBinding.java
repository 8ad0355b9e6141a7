/*
 * Connects MyCommentsFragment to its inflated layout. The constructor looks up each annotated view
 * by id, casts it to the field's type and reads two colors from the view's context; unbind later
 * drops the view references. Utils.findRequiredViewAsType fails with the quoted field description
 * when a view is missing from the layout.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.yanwei.R;

public class MyCommentsFragment_ViewBinding implements Unbinder {
  private MyCommentsFragment target;

  @UiThread
  public MyCommentsFragment_ViewBinding(MyCommentsFragment target, View source) {
    this.target = target;

    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", CircleImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvWaitNumber = Utils.findRequiredViewAsType(source, R.id.tv_wait_number, "field 'tvWaitNumber'", TextView.class);
    target.tvHasNumber = Utils.findRequiredViewAsType(source, R.id.tv_has_number, "field 'tvHasNumber'", TextView.class);
    target.tvHas = Utils.findRequiredViewAsType(source, R.id.tv_has, "field 'tvHas'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.comment_vp, "field 'mViewPager'", ViewPager.class);

    // Colors are resolved once at bind time from the layout's context and stored as plain ints,
    // which is why unbind does not clear them.
    Context context = source.getContext();
    target.colorRed = ContextCompat.getColor(context, R.color.jia_ge);
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_grey_2);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentsFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headPhoto = null;
    target.magicIndicator = null;
    target.tvWaitNumber = null;
    target.tvHasNumber = null;
    target.tvHas = null;
    target.mViewPager = null;
  }
}
