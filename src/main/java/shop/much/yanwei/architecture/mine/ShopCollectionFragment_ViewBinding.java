/*
 * Connects the back, right-title and delete views of ShopCollectionFragment to its onViewClicked
 * method. The constructor looks up each view in source, keeps it in a field and attaches a
 * DebouncingOnClickListener to it. unbind clears the target and detaches every listener. Construct
 * this with the inflated root view and call unbind once when the views go away.
 */
package shop.much.yanwei.architecture.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class ShopCollectionFragment_ViewBinding implements Unbinder {
    private ShopCollectionFragment target;

    private View view2131232070;
    private View view2131232076;
    private View view2131232184;

    @UiThread
    public ShopCollectionFragment_ViewBinding(final ShopCollectionFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the bound method and is used if the required view is absent
        // from source.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view2131232070 = view;
        // The debouncing listener ignores a click that follows another too quickly, so a rapid
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
        view2131232076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        view2131232184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag. A second unbind therefore throws IllegalStateException
        // instead of reaching the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners and dropping the view references stops the views from keeping the
        // fragment reachable after unbind.
        view2131232070.setOnClickListener(null);
        view2131232070 = null;
        view2131232076.setOnClickListener(null);
        view2131232076 = null;
        view2131232184.setOnClickListener(null);
        view2131232184 = null;
    }
}
