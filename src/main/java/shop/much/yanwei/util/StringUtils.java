package shop.much.yanwei.util;

public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Keeps only the digits: "2.1.0" gives "210".
     */
    public static String stringNumber(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }
}
