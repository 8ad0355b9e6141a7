// Stand-in for Umeng share (com.umeng.socialize, not served): only the members this app calls.
package com.umeng.socialize;

public class Config {

    private static boolean sMiniPreView;

    /** Mini program shares go to the preview version. */
    public static void setMiniPreView() {
        sMiniPreView = true;
    }

    public static boolean isMiniPreView() {
        return sMiniPreView;
    }
}
