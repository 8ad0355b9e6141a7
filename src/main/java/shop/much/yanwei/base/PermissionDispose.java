/*
 * Adds one tagged, view-less fragment per activity and reuses it on later calls; it both checks
 * and requests permissions. requestPermission reports at once when everything is already granted;
 * otherwise the system answers later through onRequestPermissionsResult. Both paths hand the
 * listener a map from each permission to its grant result.
 */
package shop.much.yanwei.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions through a headless fragment of the activity and reports the answer:
 * onSuccess when every permission is granted, onFinal otherwise. The maps hold each permission's
 * grant result.
 */
public class PermissionDispose extends Fragment {

    private static final String TAG = "PermissionDispose";

    private OnPermissionListener listener;

    public interface OnPermissionListener {
        void onSuccess(int requestCode, Map<String, Integer> results);

        void onFinal(int requestCode, Map<String, Integer> results);
    }

    public static PermissionDispose init(FragmentActivity activity, OnPermissionListener listener) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionDispose dispose = (PermissionDispose) manager.findFragmentByTag(TAG);
        if (dispose == null) {
            dispose = new PermissionDispose();
            // commitNow attaches the fragment before init returns, so requestPermission can use
            // getActivity right away.
            manager.beginTransaction().add(dispose, TAG).commitNow();
        }
        // The listener is replaced on every init, so only the latest caller hears answers,
        // including answers to earlier requests.
        dispose.listener = listener;
        return dispose;
    }

    public void requestPermission(int requestCode, String[] permissions) {
        Map<String, Integer> results = new HashMap<>();
        // An empty permissions array leaves this true, so onSuccess gets an empty map and no
        // dialog is shown.
        boolean granted = true;
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(getActivity(), permission);
            results.put(permission, result);
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onSuccess(requestCode, results);
        } else {
            // Every permission in the array is asked for again, granted ones included, so the
            // answer's map covers all of them.
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Map<String, Integer> results = new HashMap<>();
        // Starting from length > 0 sends an empty answer, as from an interrupted request, to
        // onFinal. Likewise, camera granted (0) with storage denied (-1) gives onFinal with both
        // entries.
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            results.put(permissions[i], grantResults[i]);
            granted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onSuccess(requestCode, results);
        } else {
            listener.onFinal(requestCode, results);
        }
    }
}
