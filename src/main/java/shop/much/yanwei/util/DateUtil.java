package shop.much.yanwei.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server times ("yyyy-MM-dd HH:mm:ss") and durations for display.
 */
public class DateUtil {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** "2019-05-01 10:30:00" gives "05月01日 10:30". */
    public static String formatTimeMdHm(String time) {
        return format(time, "MM月dd日 HH:mm");
    }

    /** "2019-05-01 10:30:00" gives "05月01日". */
    public static String formatTimeMH(String time) {
        return format(time, "MM月dd日");
    }

    /** "2019-05-01 10:30:00" gives "10:30". */
    public static String formatTimeHM(String time) {
        return format(time, "HH:mm");
    }

    /**
     * A duration in milliseconds as days, hours and minutes, leading zero units left out:
     * 90,061,000 ms gives "1天1小时1分", 3,600,000 ms gives "1小时0分".
     */
    public static String getTimeStr(long millis) {
        long minutes = millis / (60 * 1000);
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        return sb.append(minutes % 60).append("分").toString();
    }

    /** A missing or unparsable time is returned unchanged. */
    private static String format(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (Exception e) {
            return time;
        }
    }
}
