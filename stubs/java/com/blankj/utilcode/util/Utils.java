// Replacement for UtilCode 1.2x (com.blankj:utilcode, not served in a usable form): only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public final class Utils {

    private static Application sApp;
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    static final Map<Object, OnAppStatusChangedListener> STATUS_LISTENERS = new LinkedHashMap<>();
    private static int sStartedCount;

    private Utils() {
    }

    /**
     * Keeps the application and starts tracking its activities. The app goes to the foreground
     * when the first activity starts and to the background when the last one stops.
     */
    public static void init(Application app) {
        if (sApp == app) {
            return;
        }
        sApp = app;
        ACTIVITIES.clear();
        STATUS_LISTENERS.clear();
        sStartedCount = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (sStartedCount++ == 0) {
                    dispatchStatus(activity, true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--sStartedCount == 0) {
                    dispatchStatus(activity, false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return sApp;
    }

    private static void dispatchStatus(Activity activity, boolean foreground) {
        // A copy, so a listener may unregister itself while being called.
        for (OnAppStatusChangedListener listener : new ArrayList<>(STATUS_LISTENERS.values())) {
            if (foreground) {
                listener.onForeground(activity);
            } else {
                listener.onBackground(activity);
            }
        }
    }

    /**
     * Both pairs are declared: callers override either the no-argument pair or the Activity pair.
     * The Activity pair is the one called; by default it forwards to the no-argument pair.
     */
    public interface OnAppStatusChangedListener {
        default void onForeground() {
        }

        default void onBackground() {
        }

        default void onForeground(Activity activity) {
            onForeground();
        }

        default void onBackground(Activity activity) {
            onBackground();
        }
    }
}
