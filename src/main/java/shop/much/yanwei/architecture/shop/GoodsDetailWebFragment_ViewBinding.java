/*
 * Links GoodsDetailWebFragment's webView field to the view with id webview when it is built from
 * the fragment and its root view. unbind nulls that field and drops the fragment reference, and
 * can run only once.
 */
package shop.much.yanwei.architecture.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import shop.much.yanwei.R;

/**
 * Binds the web view of a GoodsDetailWebFragment layout. A missing id throws when the binding is
 * created.
 */
public class GoodsDetailWebFragment_ViewBinding implements Unbinder {
  private GoodsDetailWebFragment target;

  @UiThread
  public GoodsDetailWebFragment_ViewBinding(GoodsDetailWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks that the view is a com.tencent.smtt.sdk.WebView. The
    // quoted field description goes into the message of the exception it throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailWebFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
