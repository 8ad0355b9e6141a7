/*
 * Shows a page in a web view. launch puts the URL into the intent under KEY_URL, and initView
 * reads it back and loads it with JavaScript turned on. The chrome client copies each page title
 * it receives into the title bar.
 */
package shop.much.yanwei;

import android.app.Activity;
import android.content.Intent;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import shop.much.yanwei.base.BaseMainActivity;

/**
 * Shows a web page (agreements, privacy policy) under a title bar with the page's title.
 */
public class WebviewActivity extends BaseMainActivity {

    private static final String KEY_URL = "url";

    public static void launch(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebviewActivity.class).putExtra(KEY_URL, url));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        // The title stays blank until the page reports its own title through onReceivedTitle.
        setTitle("");
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
