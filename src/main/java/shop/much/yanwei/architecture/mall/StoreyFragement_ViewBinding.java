/*
 * Fills StoreyFragement's view and colour fields from an inflated layout and clears them again.
 * The constructor looks up each required view by id with its expected type, then resolves the two
 * tab colours from the source view's context. unbind nulls the view fields and drops the target,
 * so a second unbind throws IllegalStateException. The colour ints are left as they are.
 */
package shop.much.yanwei.architecture.mall;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.huachengfei.R;
import shop.much.yanwei.architecture.mall.sticky.StickyHeadContainer;
import shop.much.yanwei.system.MultipleStatusView;

public class StoreyFragement_ViewBinding implements Unbinder {
    private StoreyFragement target;

    @UiThread
    public StoreyFragement_ViewBinding(StoreyFragement target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the quoted field name is used in that message.
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshView'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        target.mStickyHeadContainer = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.sticky_head_container, "field 'mStickyHeadContainer'", StickyHeadContainer.class);
        target.mStickyMagicIndicator = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.sticky_magic_indicator, "field 'mStickyMagicIndicator'", MagicIndicator.class);
        target.mStickyNaviLayout = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.sticky_navi_head, "field 'mStickyNaviLayout'", LinearLayout.class);
        target.mRecommendView = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tab_recommend_btn, "field 'mRecommendView'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tab_price_btn, "field 'mPriceView'", TextView.class);
        target.mPriceIcon = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.price_arrow, "field 'mPriceIcon'", ImageView.class);
        target.mSaleView = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tab_sale_btn, "field 'mSaleView'", TextView.class);
        target.mFiltView = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tab_filter_btn, "field 'mFiltView'", LinearLayout.class);


        // Colours are resolved once at bind time from the source view's context, so a later theme
        // or configuration change is not reflected.
        Context context = source.getContext();
        target.selectColor = ContextCompat.getColor(context, shop.much.yanwei.R.color.jia_ge);
        target.normalColor = ContextCompat.getColor(context, shop.much.yanwei.R.color.mall_black);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreyFragement target = this.target;
        // Clearing the target first makes unbind one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are nulled; the primitive colour fields keep their values.
        target.multipleStatusView = null;
        target.mRefreshView = null;
        target.mRecyclerView = null;
        target.mStickyHeadContainer = null;
        target.mStickyMagicIndicator = null;
        target.mStickyNaviLayout = null;
        target.mRecommendView = null;
        target.mPriceView = null;
        target.mPriceIcon = null;
        target.mSaleView = null;
        target.mFiltView = null;
    }
}
