/*
 * Reads and writes typed values in the private preferences file "much_sp" through one instance,
 * built on first use and bound to the application context. Each put uses apply, so a later get
 * sees the value at once while the disk write happens in the background.
 */
package shop.much.yanwei.util;

import android.content.Context;
import android.content.SharedPreferences;

import shop.much.yanwei.base.MuchApplication;

/**
 * Typed access to the app's general SharedPreferences.
 */
public class SharedPreferenceUtil {
    private static SharedPreferenceUtil instance;

    private final SharedPreferences prefs;

    private SharedPreferenceUtil(Context context) {
        prefs = context.getSharedPreferences("much_sp", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling first cannot build two instances.
     * MuchApplication.getAppContext must already return a context when this is first called.
     */
    public static synchronized SharedPreferenceUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceUtil(MuchApplication.getAppContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // Each put opens its own editor, so several puts in a row make separate apply calls rather
        // than one batch.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
