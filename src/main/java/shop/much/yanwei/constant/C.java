package shop.much.yanwei.constant;

import android.net.Uri;
import android.text.TextUtils;

import shop.much.yanwei.base.MuchApplication;

/**
 * Page addresses on the html host of the current domain strategy; callers append the id or code.
 */
public class C {
    private static final String HTML_HOST = MuchApplication.getInstanse().getDomainStragety().getHtmlHost();

    /** Special page; followed by the special code. */
    public static final String SPECIAL_URL = HTML_HOST + "special/?code=";

    /** Floor page; followed by the floor id. */
    public static final String FLOOR_URL = HTML_HOST + "floor/?id=";

    /** Goods picture-and-text detail; followed by the spu sid. */
    public static final String GOODS_INFO_HTML = HTML_HOST + "goods-info/?spuSid=";

    /** Price explanation; followed by the spu sid. */
    public static final String PRICE_INTRO_HTML = HTML_HOST + "price-intro/?spuSid=";

    /** Fans rules page. */
    public static final String FANS_EXPLAIN = HTML_HOST + "fans-explain/?channel=" + AppConfig.getInstance().getChannel();

    /**
     * Whether the url is a page on the html host: only those get the user's data from the script
     * bridges.
     */
    public static boolean isHtmlPage(String url) {
        return url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(HTML_HOST).getHost());
    }
}
