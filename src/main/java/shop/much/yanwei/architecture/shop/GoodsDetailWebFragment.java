/*
 * Shows a goods item's detail as a web page in a WebView. newInstance stores the goods sid in the
 * arguments, and onCreate reads it back. Later, onLazyInitView loads C.GOODS_INFO_HTML followed by
 * the sid and the app channel. attachWebView() and bindJs() supply the bound WebView and a
 * MuchJsInterface tied to this fragment.
 */
package shop.much.yanwei.architecture.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseWebFragment;
import shop.much.yanwei.bean.MuchJsInterface;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;

public class GoodsDetailWebFragment extends BaseWebFragment {

    /**
     * Key under which newInstance stores the sid and onCreate reads it back.
     */
    public static String KEY_SID = "sid";

    @BindView(R.id.webview)
    WebView webView;
    private String goodSid;

    public static GoodsDetailWebFragment newInstance(String sid) {
        GoodsDetailWebFragment fragment = new GoodsDetailWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SID, sid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments goodSid stays null, and string concatenation then puts the text "null"
        // into the URL where the sid would be.
        if (getArguments() != null) {
            goodSid = getArguments().getString(KEY_SID);
        }
    }

    @Override
    public void reLoading() {
        // Reload is skipped while the WebView is not bound.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The sid is appended directly to C.GOODS_INFO_HTML and then "&channel=" plus the channel;
        // the log line shows the URL without the channel part.
        if (webView != null) {
            Log.i("gw", "url:" + C.GOODS_INFO_HTML + goodSid);
            webView.loadUrl(C.GOODS_INFO_HTML + goodSid + "&channel=" + AppConfig.getInstance().getChannel());
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public WebView attachWebView() {
        return webView;
    }

    @Override
    public Object bindJs() {
        return new MuchJsInterface(GoodsDetailWebFragment.this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goods_detail_web;
    }
}
