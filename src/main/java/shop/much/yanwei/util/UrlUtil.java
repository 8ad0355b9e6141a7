package shop.much.yanwei.util;

import android.text.TextUtils;

/**
 * Url helpers.
 */
public class UrlUtil {

    /**
     * A full url of url: "//host/a.png" gets "http:", "host/a.png" gets "http://", an http(s) url
     * stays; null or "" gives null.
     */
    public static String checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        return url.startsWith("http") ? url : "http://" + url;
    }
}
