/*
 * Measures and empties the app's internal and external cache directories. The size is summed by
 * walking each tree recursively. Clearing deletes every entry depth-first and leaves the two cache
 * directories themselves in place.
 */
package shop.much.yanwei.system;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class DataCleanManager {

    /**
     * e.g. "0.00M", "1.25M"
     */
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Bytes are divided by 1024*1024 and shown with two decimals, so 1310720 bytes gives
        // "1.25M". Locale.US keeps the dot as the separator.
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // A null or missing directory, such as an unavailable external cache, counts as 0.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        for (File child : file.listFiles()) size += size(child);
        return size;
    }

    private static void delete(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        for (File child : dir.listFiles()) {
            delete(child);
            // The child's contents are removed first, because File.delete fails on a non-empty
            // directory.
            child.delete();
        }
    }
}
