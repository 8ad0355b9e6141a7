// Stand-in for the 7moor customer service SDK (not served): only the members this app calls.
package com.m7.imkfsdk.utils;

import android.content.Context;

public class SharedPreferenceUtil {

    private static final SharedPreferenceUtil INSTANCE = new SharedPreferenceUtil();

    private Context context;

    public static SharedPreferenceUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
