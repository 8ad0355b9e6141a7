/*
 * Binds a WebViewFragment to its layout. The constructor fills its five view fields and wires
 * title_back and title_close to onViewClicked through debounced listeners. unbind clears the
 * fields and listeners, and it is allowed only once.
 */
package shop.much.yanwei.architecture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import shop.much.yanwei.R;

public class WebViewFragment_ViewBinding implements Unbinder {
    private WebViewFragment target;

    /**
     * These hold the two clicked views so that unbind can detach their listeners.
     */
    private View view2038696654;
    private View view2038696653;

    @UiThread
    public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        // The view is looked up once as a plain view, so the same object is both cast into the
        // field and given the listener. castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", TextView.class);
        view2038696654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_close, "field 'titleClose' and method 'onViewClicked'");
        target.titleClose = Utils.castView(view, R.id.title_close, "field 'titleClose'", TextView.class);
        view2038696653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewFragment target = this.target;
        // A second call to unbind fails, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, refresh in WebViewFragment sees a null mWebView and does nothing.
        target.mWebView = null;
        target.titleBack = null;
        target.titleClose = null;
        target.titleContent = null;
        target.titleRight = null;

        // Removing each listener drops its captured reference to the fragment.
        view2038696654.setOnClickListener(null);
        view2038696654 = null;
        view2038696653.setOnClickListener(null);
        view2038696653 = null;
    }
}
