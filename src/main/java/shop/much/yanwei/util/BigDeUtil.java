package shop.much.yanwei.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on prices (given as strings or doubles).
 */
public class BigDeUtil {

    public static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    public static String sub(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).toPlainString();
    }

    public static double addDouble(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * Price times count, with two decimals, e.g. mul(19.9, 3) gives "59.70".
     */
    public static String mul(double price, int count) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Two decimals, e.g. 5 gives "5.00".
     */
    public static String bigFormat(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * -1, 0 or 1 as a is less than, equal to or greater than b.
     */
    public static int compare(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b));
    }

    /**
     * True when the amount is greater than 0.
     */
    public static boolean isCompare0(String amount) {
        return new BigDecimal(amount).signum() > 0;
    }

    /**
     * a / b with one decimal rounded up, e.g. div1Up(12150, 10000) gives "1.3".
     */
    public static String div1Up(int a, int b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 1, RoundingMode.UP).toPlainString();
    }

    /**
     * a / b with one decimal rounded down, e.g. div1Down(12050, 10000) gives "1.2".
     */
    public static String div1Down(int a, int b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 1, RoundingMode.DOWN).toPlainString();
    }
}
