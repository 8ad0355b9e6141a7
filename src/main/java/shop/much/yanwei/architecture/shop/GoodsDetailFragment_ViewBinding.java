/*
 * Connects a GoodsDetailFragment to the views of its inflated layout and routes six of those
 * views' clicks to the fragment. The constructor looks up each view by resource id inside
 * `source`, casts it to the declared type where one is given, and stores it in the matching
 * fragment field. It also attaches a debouncing click listener to six views, and every one of them
 * calls the fragment's single onViewClicked(View). Those six views are also kept in this object so
 * that unbind() can later clear every fragment field and detach the listeners. unbind() works only
 * once per instance; a second call throws because the stored target is already null.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.ItemWebView;
import shop.much.yanwei.widget.SlideDetailsLayout;
import shop.much.yanwei.widget.TextOverseasView;
import shop.much.yanwei.widget.YanweiTextView;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled; unbind() sets it to null, and that null is also what
     * makes a repeat unbind() fail.
     */
    private GoodsDetailFragment target;

    /**
     * This field and the five after it each hold one view that got a click listener, kept only so
     * unbind() can remove that listener again.
     */
    private View view2131232202;

    private View view2131231512;

    private View view2131231400;

    private View view2131231396;

    private View view2131231766;

    private View view2131231771;

    /**
     * The annotation asks callers to run this on the UI thread, since it touches views and sets
     * listeners. Each "Required" lookup fails with an exception whose message includes the quoted
     * field or method text when the id is not inside `source` or has the wrong type, so a layout
     * change surfaces here.
     */
    @UiThread
    public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field and a listener, or a
        // listener alone.
        View view;
        target.svSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", SlideDetailsLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_goods_main, "field 'webView'", ItemWebView.class);
        target.tvEmployPriceMarker = Utils.findRequiredViewAsType(source, R.id.employ_price_marker, "field 'tvEmployPriceMarker'", TextView.class);
        // Stored as a plain View with no cast, so this field gets the same object that receives
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_employee_goods, "field 'tvEmployeeGoodsShare' and method 'onViewClicked'");
        target.tvEmployeeGoodsShare = view;
        view2131232202 = view;
        // The listener captures the final `target` parameter, so the fragment stays reachable from
        // this view until unbind() replaces the listener. Debouncing drops a second click that
        // arrives before the first one has been handled, so a quick double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mShareLayout = Utils.findRequiredView(source, R.id.share_layout, "field 'mShareLayout'");
        target.tvMostEarn = Utils.findRequiredViewAsType(source, R.id.tv_most_earn, "field 'tvMostEarn'", TextView.class);
        target.tvLeast = Utils.findRequiredViewAsType(source, R.id.tv_least, "field 'tvLeast'", TextView.class);
        target.tvShareOrCoin = Utils.findRequiredViewAsType(source, R.id.tv_share_or_coin, "field 'tvShareOrCoin'", TextView.class);
        // Divider-like views are bound as plain View because no type-specific methods are needed
        // on them.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'scrollView'", ScrollView.class);
        target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", ViewPager.class);
        target.tvDetailsImageTxt = Utils.findRequiredViewAsType(source, R.id.tv_details_img_txt, "field 'tvDetailsImageTxt'", TextView.class);
        target.tvDetailsGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_goods_price, "field 'tvDetailsGoodsPrice'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        target.tvDetailsGoodsPrice_ = Utils.findRequiredViewAsType(source, R.id.tv_details_goods_price_, "field 'tvDetailsGoodsPrice_'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, shop.much.huachengfei.R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextOverseasView.class);
        target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.activity_txt, "field 'tvActionTitle'", TextView.class);
        target.tvDetailsGoodsSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_details_goods_subtitle, "field 'tvDetailsGoodsSubtitle'", TextView.class);
        target.tvSkuSpecificationName = Utils.findRequiredViewAsType(source, R.id.sku_group_name, "field 'tvSkuSpecificationName'", TextView.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
        target.ryHead = Utils.findRequiredViewAsType(source, R.id.ry_head, "field 'ryHead'", RecyclerView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
        target.tvCommentsNumber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNumber'", TextView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvComment'", RecyclerView.class);
        target.layoutHasComment = Utils.findRequiredViewAsType(source, R.id.ll_has_comment, "field 'layoutHasComment'", LinearLayout.class);
        target.layoutNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'layoutNoComment'", RelativeLayout.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tvGoodCommentRate = Utils.findRequiredViewAsType(source, R.id.tv_good_comment_rate, "field 'tvGoodCommentRate'", TextView.class);
        target.tvArrow = Utils.findRequiredViewAsType(source, R.id.goodsdetails_comment_go, "field 'tvArrow'", YanweiTextView.class);
        target.llGoComment = Utils.findRequiredViewAsType(source, R.id.ll_go_comment, "field 'llGoComment'", LinearLayout.class);
        target.preAddressTv = Utils.findRequiredViewAsType(source, R.id.pre_address_tv, "field 'preAddressTv'", TextView.class);
        target.supportDeliverTv = Utils.findRequiredViewAsType(source, R.id.support_deliver_tv, "field 'supportDeliverTv'", TextView.class);
        target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'mFreightTv'", TextView.class);
        // This view is fetched once and used twice: castView checks that it is a RelativeLayout
        // for the mSkuLayout field, while the listener goes on the same object. Both therefore
        // refer to one view, and unbind() clears the listener through view2131231512.
        view = Utils.findRequiredView(source, R.id.layout_good_specification, "field 'mSkuLayout' and method 'onViewClicked'");
        target.mSkuLayout = Utils.castView(view, R.id.layout_good_specification, "field 'mSkuLayout'", RelativeLayout.class);
        view2131231512 = view;
        // Same pattern as the other listeners: the fragment's onViewClicked receives the clicked
        // view and must tell the callers apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.frameAction = Utils.findRequiredViewAsType(source, R.id.frame_action, "field 'frameAction'", FrameLayout.class);
        target.frameRecommendLayout = Utils.findRequiredViewAsType(source, R.id.frame_recommend_layout, "field 'frameRecommendLayout'", FrameLayout.class);
        target.ivGoGroup = Utils.findRequiredViewAsType(source, R.id.iv_go_group_, "field 'ivGoGroup'", ImageView.class);
        target.rlExpensive = Utils.findRequiredViewAsType(source, R.id.rl_expensive, "field 'rlExpensive'", RelativeLayout.class);
        target.lyCoupon = Utils.findRequiredViewAsType(source, R.id.ly_coupon, "field 'lyCoupon'", LinearLayout.class);
        target.viewLineCoupon = Utils.findRequiredView(source, R.id.view_line_coupon, "field 'viewLineCoupon'");
        target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_1, "field 'tvCoupon1'", TextView.class);
        target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_2, "field 'tvCoupon2'", TextView.class);
        target.tvCoupon3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_3, "field 'tvCoupon3'", TextView.class);
        target.mPushHuiDianTv = Utils.findRequiredViewAsType(source, R.id.push_huidian, "field 'mPushHuiDianTv'", TextView.class);
        target.mSharePrefixImg = Utils.findRequiredViewAsType(source, R.id.ic_share, "field 'mSharePrefixImg'", ImageView.class);
        target.mBecomePushBtn = Utils.findRequiredViewAsType(source, R.id.become_pusher_btn, "field 'mBecomePushBtn'", TextView.class);
        target.mShareFriendBtn = Utils.findRequiredViewAsType(source, R.id.share_friend_btn, "field 'mShareFriendBtn'", ImageView.class);
        target.mShareCircleBtn = Utils.findRequiredViewAsType(source, R.id.share_circle_btn, "field 'mShareCircleBtn'", ImageView.class);
        // These four views are bound only for clicks, and the fragment gets no field for them, so
        // this object holds their only reference here.
        view = Utils.findRequiredView(source, R.id.iv_back_top, "method 'onViewClicked'");
        view2131231400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_advertisement, "method 'onViewClicked'");
        view2131231396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pre_address_layout, "method 'onViewClicked'");
        view2131231766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_intro_layout, "method 'onViewClicked'");
        view2131231771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be cleared first, making the instance
        // count as unbound even before all the fields below are reset.
        GoodsDetailFragment target = this.target;
        // A second unbind() on the same instance ends here, because the first call left `target`
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field that the constructor filled is reset, so the fragment no longer holds
        // the views after its view is destroyed. Code that runs later must check these fields for
        // null.
        target.svSwitch = null;
        target.webView = null;
        target.tvEmployPriceMarker = null;
        target.tvEmployeeGoodsShare = null;
        target.mShareLayout = null;
        target.tvMostEarn = null;
        target.tvLeast = null;
        target.tvShareOrCoin = null;
        target.viewLine = null;
        target.scrollView = null;
        target.goodsBanner = null;
        target.tvDetailsImageTxt = null;
        target.tvDetailsGoodsPrice = null;
        target.tvMark = null;
        target.tvDetailsGoodsPrice_ = null;
        target.tvDiscount = null;
        target.tvGoodsTitle = null;
        target.tvActionTitle = null;
        target.tvDetailsGoodsSubtitle = null;
        target.tvSkuSpecificationName = null;
        target.layoutHead = null;
        target.ryHead = null;
        target.tvPercent = null;
        target.tvFirstName = null;
        target.tvCommentsNumber = null;
        target.rvComment = null;
        target.layoutHasComment = null;
        target.layoutNoComment = null;
        target.tvCommentCount = null;
        target.tvGoodCommentRate = null;
        target.tvArrow = null;
        target.llGoComment = null;
        target.preAddressTv = null;
        target.supportDeliverTv = null;
        target.mFreightTv = null;
        target.mSkuLayout = null;
        target.frameAction = null;
        target.frameRecommendLayout = null;
        target.ivGoGroup = null;
        target.rlExpensive = null;
        target.lyCoupon = null;
        target.viewLineCoupon = null;
        target.tvCoupon1 = null;
        target.tvCoupon2 = null;
        target.tvCoupon3 = null;
        target.mPushHuiDianTv = null;
        target.mSharePrefixImg = null;
        target.mBecomePushBtn = null;
        target.mShareFriendBtn = null;
        target.mShareCircleBtn = null;

        // Removing each listener breaks the path from the view back to the fragment through the
        // captured `target`. It also stops a late click from reaching onViewClicked when the
        // fragment's fields are already null. Each view field is then dropped, so this object no
        // longer keeps the views alive either.
        view2131232202.setOnClickListener(null);
        view2131232202 = null;
        view2131231512.setOnClickListener(null);
        view2131231512 = null;
        view2131231400.setOnClickListener(null);
        view2131231400 = null;
        view2131231396.setOnClickListener(null);
        view2131231396 = null;
        view2131231766.setOnClickListener(null);
        view2131231766 = null;
        view2131231771.setOnClickListener(null);
        view2131231771 = null;
    }
}
