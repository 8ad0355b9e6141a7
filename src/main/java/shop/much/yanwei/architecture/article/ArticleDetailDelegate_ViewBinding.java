/*
 * Connects ArticleDetailDelegate to its layout. The constructor looks up each required view in the
 * source view, casts it and stores it in the target's fields, and it resolves the two collect
 * colours from the source context. Five views (author icon, share, back-to-top, collect and
 * comment) get click listeners that all forward to the target's single onClickListener. unbind
 * drops the target, nulls every view field and removes each listener. After the first unbind, a
 * second call throws.
 */
package shop.much.yanwei.architecture.article;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.YanweiTextView;

public class ArticleDetailDelegate_ViewBinding implements Unbinder {
  private ArticleDetailDelegate target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View view2131230815;

  private View view2131230869;

  private View view2131232082;

  private View view2131230860;

  private View view2131230861;

  @UiThread
  public ArticleDetailDelegate_ViewBinding(final ArticleDetailDelegate target, View source) {
    this.target = target;

    View view;
    // The required lookup fails at bind time if the id is missing from the layout; the message
    // names the field and the method being bound.
    view = Utils.findRequiredView(source, R.id.author_icon, "field 'authorHeadIcon' and method 'onClickListener'");
    target.authorHeadIcon = Utils.castView(view, R.id.author_icon, "field 'authorHeadIcon'", CircleImageView.class);
    view2131230815 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleBar'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", YanweiTextView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.multi_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCollectIcon = Utils.findRequiredViewAsType(source, R.id.collect_icon, "field 'mCollectIcon'", YanweiTextView.class);
    target.mCollectTxt = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'mCollectTxt'", TextView.class);
    target.mCommentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'mCommentIcon'", YanweiTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'mShareBtn' and method 'onClickListener'");
    target.mShareBtn = Utils.castView(view, R.id.bt_share, "field 'mShareBtn'", FrameLayout.class);
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_top_btn, "field 'mScrollTopBtn' and method 'onClickListener'");
    target.mScrollTopBtn = Utils.castView(view, R.id.to_top_btn, "field 'mScrollTopBtn'", ImageView.class);
    view2131232082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Collect and comment have no field in the target, so they are only looked up and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_collect, "method 'onClickListener'");
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment, "method 'onClickListener'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });

    // The @BindColor fields are filled here from the source view's context, not from the fragment.
    Context context = source.getContext();
    target.collectColor = ContextCompat.getColor(context, R.color.mall_blue);
    target.unCollectColor = ContextCompat.getColor(context, R.color.mall_grey_1);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailDelegate target = this.target;
    // target doubles as the "already unbound" flag: it is set to null next, so a second unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorHeadIcon = null;
    target.titleBar = null;
    target.titleRight = null;
    target.multipleStatusView = null;
    target.mRecyclerView = null;
    target.mCollectIcon = null;
    target.mCollectTxt = null;
    target.mCommentIcon = null;
    target.mShareBtn = null;
    target.mScrollTopBtn = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the unbound fragment.
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131232082.setOnClickListener(null);
    view2131232082 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
  }
}
