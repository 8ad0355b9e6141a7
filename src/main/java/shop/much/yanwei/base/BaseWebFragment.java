package shop.much.yanwei.base;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A screen around an X5 WebView: initView sets the view up and adds bindJs() as the page's
 * "javaInterface". Subclasses load the page.
 */
public abstract class BaseWebFragment extends BaseMainFragment {

    public abstract WebView attachWebView();

    public abstract Object bindJs();

    @Override
    public void initView() {
        WebView webView = attachWebView();
        // The view is null when the subclass's layout binding did not run.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUserAgentString(settings.getUserAgentString() + "; yanweihao_native_android");
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(bindJs(), "javaInterface");
    }
}
