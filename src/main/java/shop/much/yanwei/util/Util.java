package shop.much.yanwei.util;

public class Util {

    /**
     * The currency sign put before prices.
     */
    public static String getSymbol() {
        return "¥";
    }
}
