/*
 * Sets up the page's WebView through WebViewInitializer with a loading dialog. It loads the goods
 * description URL built from the spuSid argument and the app channel. All the work happens in
 * onLazyInitView, and initView does nothing.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.dialog.LoadingDialog;

/**
 * The "详情" tab of the group detail: the goods' web description, loaded when the tab is first
 * shown. Arguments carry "spuSid".
 */
public class DetailFragment extends BaseMainFragment {

    @Override
    public int getLayout() {
        return R.layout.fragment_collage_web_detail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        WebView webView = new WebViewInitializer(new LoadingDialog(getContext()))
                .createFromWebView((WebView) getRootView().findViewById(R.id.web_detail));
        // The spuSid is appended right after C.GOODS_INFO_HTML, followed by the channel as a
        // further query parameter.
        webView.loadUrl(C.GOODS_INFO_HTML + getArguments().getString("spuSid")
                + "&channel=" + AppConfig.getInstance().getChannel());
    }
}
