package shop.much.yanwei.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import shop.much.yanwei.constant.AppConfig;

/**
 * Gives the device its lasting id (AppConfig.getDeviceID, sent as the deviceId header).
 */
public class DeviceUtil {
    private static final DeviceUtil INSTANCE = new DeviceUtil();

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the Android id (a random UUID where there is none) unless an id is already stored.
     */
    public void setOnlySign(Context context) {
        if (!TextUtils.isEmpty(AppConfig.getInstance().getDeviceID())) {
            return;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        AppConfig.getInstance().setDeviceID(id);
    }
}
