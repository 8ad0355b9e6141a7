/*
 * Finds the fragment's three views by id under the given root view, fills the matching fields, and
 * sends back-button clicks to onBackClickListener through a debouncing listener. unbind undoes
 * this by clearing the fields and detaching the listener.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.huachengfei.R;
import shop.much.yanwei.widget.SwipeLVForScrollView;

public class AddressManagerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private AddressManagerFragment target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View titleBackView;

    @UiThread
    public AddressManagerFragment_ViewBinding(final AddressManagerFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
        target.listv = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.addressmanager_listv, "field 'listv'", SwipeLVForScrollView.class);
        target.tvAddAddress = Utils.findRequiredViewAsType(source, shop.much.yanwei.R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        view = Utils.findRequiredView(source, shop.much.yanwei.R.id.title_back, "method 'onBackClickListener'");
        titleBackView = view;
        // Clicks pass through DebouncingOnClickListener, which drops repeats that arrive in quick
        // succession, before reaching onBackClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressManagerFragment target = this.target;
        // A second unbind call throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listv = null;
        target.tvAddAddress = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
