/*
 * Holds the screen width and height in pixels in one shared instance. getHeightAndWidth must be
 * called with an activity before width and height hold anything but 0.
 */
package shop.much.yanwei.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Keeps the screen size in pixels, read from an activity's display.
 */
public class Baseutils {

    private static final Baseutils INSTANCE = new Baseutils();

    public int width;
    public int height;

    public static Baseutils intance() {
        return INSTANCE;
    }

    public void getHeightAndWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
