// Replacement for UtilCode 1.2x (com.blankj:utilcode, not served in a usable form): only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import java.io.File;
import java.util.ArrayList;

public final class AppUtils {

    private AppUtils() {
    }

    /** Finishes every open activity, then ends the process. */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    /** Opens the system installer for the given apk file. */
    public static void installApp(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public static void registerAppStatusChangedListener(Object obj,
                                                        Utils.OnAppStatusChangedListener listener) {
        Utils.STATUS_LISTENERS.put(obj, listener);
    }

    public static void unregisterAppStatusChangedListener(Object obj) {
        Utils.STATUS_LISTENERS.remove(obj);
    }
}
