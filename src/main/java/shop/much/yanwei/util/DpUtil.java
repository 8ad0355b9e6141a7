package shop.much.yanwei.util;

import android.content.Context;

public class DpUtil {

    /**
     * dp to pixels for the screen density, rounded: 10dp at density 3 gives 30.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
