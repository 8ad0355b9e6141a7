package shop.much.yanwei.util;

import android.graphics.Color;

public class ColorUtil {

    /**
     * True for a colour string ("#RRGGBB" or "#AARRGGBB") that is mostly opaque and whose
     * luminance is below one half, so light text reads on it. A mostly transparent colour counts
     * as light.
     */
    public static boolean isColorDark(String color) {
        int c = Color.parseColor(color);
        if (Color.alpha(c) < 128) {
            return false;
        }
        double luminance = (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255;
        return luminance < 0.5;
    }
}
