package shop.much.yanwei.base;

import android.graphics.Bitmap;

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

    // The page now shown: links are followed to any site, whose scripts get no user data.
    private volatile String pageUrl;

    public String getPageUrl() {
        return pageUrl;
    }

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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }
        });
        webView.addJavascriptInterface(bindJs(), "javaInterface");
    }
}
