package shop.much.yanwei.util;

/**
 * Tells a repeated tap: a call within a second of the previous one counts as a double click.
 */
public class DoubleClickUtils {

    private static final long INTERVAL = 1000;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isDouble = now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return isDouble;
    }
}
