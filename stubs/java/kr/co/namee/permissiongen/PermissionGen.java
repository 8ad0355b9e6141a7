// Stand-in for PermissionGen (not served by any registry): only the members this app calls.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class PermissionGen {

    /** Asks the user for the permissions; the answer goes to the activity's result callback. */
    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
