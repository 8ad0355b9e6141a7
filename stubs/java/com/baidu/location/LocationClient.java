// Stand-in for Baidu location (com.baidu.location, not served): only the members a location helper calls.
// start() and requestLocation() post one fix to the listeners on the main looper. Its values come
// from the system properties much.location.lat, .lng, .province, .city and .district (default 0.0
// and empty strings).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        postFix();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Returns 0 when a fix was requested, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        postFix();
        return 0;
    }

    private void postFix() {
        mainHandler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation();
            location.latitude = Double.parseDouble(System.getProperty("much.location.lat", "0.0"));
            location.longitude = Double.parseDouble(System.getProperty("much.location.lng", "0.0"));
            location.province = System.getProperty("much.location.province", "");
            location.city = System.getProperty("much.location.city", "");
            location.district = System.getProperty("much.location.district", "");
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
