/*
 * Applies one fixed set of options to a WebView passed in by the caller and ties page loading to
 * an optional loading dialog. createFromWebView changes the scroll bars, long-press handling,
 * client and settings on the given instance and returns that same instance. The attached client
 * shows the dialog when a page starts loading. When the page finishes it dismisses the dialog and
 * then calls the listener registered with setLoadStatusListener.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import shop.much.yanwei.dialog.LoadingDialog;

/**
 * 拼团 - 动态设置 WebView
 */

public class WebViewInitializer {

    /**
     * Read only when a page finishes, so it can be set before or after createFromWebView.
     */
    private loadStatusListener mLoadStatusListener;

    private LoadingDialog mLoadingDialog;

    public WebViewInitializer(LoadingDialog dialog) {
        mLoadingDialog = dialog;
    }

    public interface loadStatusListener{
        void loadComplete();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createFromWebView(WebView webView) {

        //设置支持调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This static call is only available from API 19, and in debuggable builds it turns on
            // debugging for every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(
                    (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setDrawingCacheEnabled(true);
        //消费长按事件，屏蔽长按菜单
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setWebViewClient(new MyWebViewClient());
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Appends a fixed suffix directly after the platform's default agent string, with no space
        // between them.
        settings.setUserAgentString(settings.getUserAgentString() + "Latte");
        settings.setBuiltInZoomControls(false);//禁用缩放功能
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        // Cache, DOM storage and database storage are turned on so pages can keep data between
        // loads; LOAD_DEFAULT uses cached content while it has not expired and loads from the
        // network otherwise.
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        return webView;
    }

    public void setLoadStatusListener(loadStatusListener listener){
        mLoadStatusListener=listener;
    }


    class MyWebViewClient extends WebViewClient {
        //显示当前的进度
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(null!=mLoadingDialog){
                mLoadingDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The listener call sits inside the dialog check, so loadComplete fires only when a
            // non-null dialog was passed to the constructor.
            if(null!=mLoadingDialog){
                mLoadingDialog.dismiss();
                if(null!=mLoadStatusListener){
                    mLoadStatusListener.loadComplete();
                }
            }
        }
    }
}
