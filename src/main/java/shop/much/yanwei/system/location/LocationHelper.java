/*
 * Wraps one process-wide Baidu LocationClient, configured once at creation for high-accuracy fixes
 * with GPS on, bd09ll coordinates and addresses. Callers set a listener, then start and stop the
 * client. This class keeps at most one of its own listeners registered on the client at a time.
 */
package shop.much.yanwei.system.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu location client for the app, asking for fixes with an address.
 */
public class LocationHelper {

    private static LocationHelper instance;

    private final LocationClient client;
    private LocationListener listener;

    private LocationHelper(Context context) {
        // The application context is kept because the static instance outlives any activity passed
        // to getInstance.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /**
     * Replaces the previous listener.
     */
    public void setLocationListener(LocationListener locationListener) {
        // The old listener is unregistered first so that a single listener receives fixes. Passing
        // the same listener again removes it and adds it back.
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        listener = locationListener;
        client.registerLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
