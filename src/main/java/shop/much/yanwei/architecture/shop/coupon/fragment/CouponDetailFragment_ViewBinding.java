/*
 * Connects CouponDetailFragment's annotated fields and its click handler to the views of its
 * inflated layout, in the form ButterKnife uses. The constructor looks up each id under the root
 * view and casts it into the matching field. It then hooks the column switcher and four sort
 * buttons to onViewClickListener, builds the sortBtns array and resolves the two colors. unbind
 * reverses all of this. The fragment's view fields are usable only between construction and
 * unbind, and unbind may run only once.
 */
package shop.much.yanwei.architecture.shop.coupon.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.TextCollapsibleView;

public class CouponDetailFragment_ViewBinding implements Unbinder {
  private CouponDetailFragment target;

  /**
   * Views that received click listeners, kept so unbind can detach them. viewSource is the column
   * switcher, and viewSource1 to viewSource4 are the comprehensive, sales, newest and price
   * buttons.
   */
  private View viewSource;
  private View viewSource1;
  private View viewSource2;
  private View viewSource3;
  private View viewSource4;

  @UiThread
  public CouponDetailFragment_ViewBinding(final CouponDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The description string names the field in that message.
    target.mMStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mMStatusView'", MultipleStatusView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.refreshable_view, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.price_arrow, "field 'imageArrow'", ImageView.class);
    // iv_switcher is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_switcher, "field 'imageColumn' and method 'onViewClickListener'");
    target.imageColumn = Utils.castView(view, R.id.iv_switcher, "field 'imageColumn'", ImageView.class);
    viewSource = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts after the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mall_search_text, "field 'mEditText'", EditText.class);
    target.mFullImageView = Utils.findRequiredViewAsType(source, R.id.iv_coupon_type, "field 'mFullImageView'", ImageView.class);
    target.mCouponValueTv = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'mCouponValueTv'", TextView.class);
    target.mCouponNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mCouponNameTv'", TextView.class);
    target.mCouponDateTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'mCouponDateTv'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.mCouponDescView = Utils.findRequiredViewAsType(source, R.id.tv_conpon_des, "field 'mCouponDescView'", TextCollapsibleView.class);
    target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_comprehensive, "method 'onViewClickListener'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_gener, "method 'onViewClickListener'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_new, "method 'onViewClickListener'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    // bt_price only receives clicks. The sortBtns array below uses tv_price at index 3, so
    // highlighting the price option colors that text view.
    view = Utils.findRequiredView(source, R.id.bt_price, "method 'onViewClickListener'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    // The argument order sets the indices switchColor relies on, matching the order in the
    // fragment's @BindViews.
    target.sortBtns = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.bt_comprehensive, "field 'sortBtns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.bt_gener, "field 'sortBtns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.bt_new, "field 'sortBtns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'sortBtns'", TextView.class));
    // Colors are resolved through the root view's context. ContextCompat.getColor uses the
    // theme-aware lookup on API levels that have it.
    Context context = source.getContext();
    target.blueColor = ContextCompat.getColor(context, R.color.mall_blue);
    target.normalColor = ContextCompat.getColor(context, R.color.mall_grey_1);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the fragment holds no views once its view is gone.
    target.mMStatusView = null;
    target.mPtrClassicFrameLayout = null;
    target.mAppBarLayout = null;
    target.mRecyclerView = null;
    target.imageArrow = null;
    target.imageColumn = null;
    target.mEditText = null;
    target.mFullImageView = null;
    target.mCouponValueTv = null;
    target.mCouponNameTv = null;
    target.mCouponDateTv = null;
    target.tvTag = null;
    target.mCouponDescView = null;
    target.mTvCouponTitle = null;
    target.mTvContent = null;
    target.sortBtns = null;

    // Removing the listeners drops the views' references to these anonymous listeners, and through
    // them to the fragment.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
  }
}
