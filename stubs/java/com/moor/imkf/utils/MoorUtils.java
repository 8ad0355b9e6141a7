// Stand-in for the 7moor customer service SDK (not served): only the members this app calls.
package com.moor.imkf.utils;

import android.app.Application;
import android.content.Context;

public class MoorUtils {

    private static Application sApp;

    public static void init(Application application) {
        sApp = application;
    }

    /** True once init has been called. */
    public static boolean isInitForUnread(Context context) {
        return sApp != null;
    }
}
