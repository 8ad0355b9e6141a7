package shop.much.yanwei.util;

import android.util.Log;

/**
 * App log lines under the tag "Logl".
 */
public class Logl {
    private static final String TAG = "Logl";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
