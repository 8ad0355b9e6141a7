/*
 * Object exposed to page JavaScript in a WebView, acting for a hosting fragment. Pages can read
 * app and user header data as JSON, or send JSON that opens a photo viewer, a link or a goods
 * detail page. Those screens are pushed onto the hosting fragment's parent stack. WebView invokes
 * these methods on its own background thread rather than the UI thread.
 */
package shop.much.yanwei.bean;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.base.BaseWebFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.GsonUtil;

public class MuchJsInterface {
    private BaseMainFragment fragment;

    public MuchJsInterface(BaseMainFragment activity) {
        this.fragment = activity;
    }

    /**
     * 上传头部信息给Js
     * <p>
     * 头部参数封装于对象中
     */
    @JavascriptInterface
    public String uploadHeaderData() {
        // A page that links led off the html host gets nothing.
        if (fragment instanceof BaseWebFragment && !C.isHtmlPage(((BaseWebFragment) fragment).getPageUrl())) {
            return null;
        }
        // Serialises a MuchJsData built from current AppConfig values, so each call reflects the
        // latest token and user; the channel value is passed for two separate constructor
        // arguments.
        return GsonUtil.GsonString(new MuchJsData("1.0.0", AppConfig.getInstance().getDeviceID(),
                "application/json;charset=UTF-8", AppConfig.getInstance().getToken(), "Extended",
                AppConfig.getInstance().getChannel(), AppConfig.getInstance().getChannel(), AppConfig.getInstance().getUserSid(),
                AppConfig.getInstance().getVersionName(), AppConfig.getInstance().getUserIdentity(), AppConfig.getInstance().getName(),
                AppConfig.getInstance().getNickName(), AppConfig.getInstance().getUserAvatar()));
    }

    /**
     * 图文详情图片接口
     */
    @JavascriptInterface
    public void detailImageInfo(String json) {
        // The JSON must carry an image list and a start index, and the hosting fragment must have
        // a BaseMainFragment parent, otherwise the cast or start call fails.
        MallDetailImageBean bean = GsonUtil.GsonToBean(json, MallDetailImageBean.class);
        ((BaseMainFragment) fragment.getParentFragment()).start(PhotoViewFragment.newInstance((ArrayList<String>) bean.getData(), bean.getIndex()));
    }

    @JavascriptInterface
    public void detailAdClickedInfo(String json) {
        MuchJsGoodsBean bean = GsonUtil.GsonToBean(json, MuchJsGoodsBean.class);

        // adType 1 opens linkUrl with the app channel appended as a query parameter, so a link
        // ending "?id=5" becomes "?id=5&channel=<current channel>".
        switch (bean.getAdType()) {
            case 1:
                ((BaseMainFragment) fragment.getParentFragment()).start(WebViewFragment.newInstance(Uri.parse(bean.getLinkUrl()).buildUpon().appendQueryParameter("channel", AppConfig.getInstance().getChannel()).build().toString(), ""));
                break;
            // adType 2 opens goods detail by spuSid; any other adType is ignored.
            case 2: //商品详情
                ((BaseMainFragment) fragment.getParentFragment()).start(GoodsDetailMainFragment.newInstance(bean.getSpuSid()));
                break;


        }
    }
}
