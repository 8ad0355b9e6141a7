/*
 * Binds a ShopFragment to its inflated layout. The constructor looks up four views into the
 * fragment's fields and attaches debounced click listeners on three more views, all forwarding to
 * target.onViewClicked. It also resolves two tab colors from resources. unbind undoes this by
 * nulling the fields and detaching the listeners, and it may run only once per binding.
 */
package shop.much.yanwei.architecture;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.huachengfei.R;
import shop.much.yanwei.system.MultipleStatusView;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    /**
     * Each of these three holds a clicked view so that unbind can remove its listener later.
     */
    private View view2038693155;
    private View view1115993553;
    private View view2038693149;

    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type, so the layout must contain every one of these views.
        target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multi_status_view, "field 'multiStatusView'", MultipleStatusView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
        // The three clickable views share one handler, and the handler tells them apart by the
        // view passed in. The debouncing listener drops a click that arrives right after another.
        view = Utils.findRequiredView(source, shop.much.yanwei.R.id.layout_search, "method 'onViewClicked'");
        view2038693155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, shop.much.yanwei.R.id.all_channel_btn, "method 'onViewClicked'");
        view1115993553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, shop.much.yanwei.R.id.iv_category, "method 'onViewClicked'");
        view2038693149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The colors are read once, at bind time, from the source view's context, so they follow
        // the configuration active at that moment.
        Context context = source.getContext();
        target.tabSelectColor = ContextCompat.getColor(context, shop.much.yanwei.R.color.jia_ge);
        target.tabNormalColor = ContextCompat.getColor(context, shop.much.yanwei.R.color.mall_black);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFragment target = this.target;
        // A second call to unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStatusView = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mSearchLayout = null;

        // Removing each listener drops the anonymous class's captured reference to the fragment.
        view2038693155.setOnClickListener(null);
        view2038693155 = null;
        view1115993553.setOnClickListener(null);
        view1115993553 = null;
        view2038693149.setOnClickListener(null);
        view2038693149 = null;
    }
}
