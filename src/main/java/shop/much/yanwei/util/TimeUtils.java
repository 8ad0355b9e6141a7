package shop.much.yanwei.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between "yyyy-MM-dd HH:mm:ss" strings and millisecond timestamps.
 */
public class TimeUtils {

    public static final String DEFAULT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * @return the time, or -1 when it cannot be parsed
     */
    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, DEFAULT_YMDHMS);
    }

    private static long string2Milliseconds(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /**
     * The hour of day of the time, e.g. "10" for 10:30.
     */
    public static String milliseconds2Time(long milliseconds) {
        return formatBySimpleDate(milliseconds, "HH");
    }

    public static String formatBySimpleDate(long milliseconds, String pattern) {
        return milliseconds2String(milliseconds, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    /**
     * The distance between two times in the given unit (1 = milliseconds, 1000 * 60 * 60 = hours).
     */
    public static long getIntervalTime(String time1, String time0, int unit, String pattern) {
        return Math.abs(string2Milliseconds(time1, pattern) - string2Milliseconds(time0, pattern)) / unit;
    }
}
