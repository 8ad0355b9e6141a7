package shop.much.yanwei.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import shop.much.yanwei.base.MuchApplication;

/**
 * Network state of the device, read from the ConnectivityManager.
 */
public class NetworkUtils {

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MuchApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
