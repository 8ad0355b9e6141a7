/*
 * Stores the signed-in user's profile and token, plus the device id, version and location, in one
 * private SharedPreferences file behind a lazily created singleton. Each setter writes one key
 * with apply(), and each getter reads it back with an empty or zero default. isLogin depends only
 * on the token. loginOut removes the user keys while keeping the device, version and location
 * values. The channel and cache directory are not stored: they come from the build and the
 * application context.
 */
package shop.much.yanwei.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import shop.much.yanwei.BuildConfig;
import shop.much.yanwei.architecture.mine.eum.UserType;
import shop.much.yanwei.base.MuchApplication;

/**
 * The user, device and app settings, kept across starts in SharedPreferences. String getters
 * answer "" for a value never set.
 */
public class AppConfig {
    /**
     * Name of the preferences file; changing it leaves every stored value behind in the old file.
     */
    private static final String PREFS = "much_app_config";

    private static final String TOKEN = "token";
    private static final String USER_SID = "user_sid";
    private static final String NAME = "name";
    private static final String NICK_NAME = "nick_name";
    private static final String USER_AVATAR = "user_avatar";
    private static final String PHONE = "phone";
    private static final String USER_IDENTITY = "user_identity";
    private static final String USER_TYPE = "user_type";
    private static final String COMMISSION_TYPE = "commission_type";
    private static final String CHANNEL_NAME = "channel_name";
    private static final String DAILY_GROUTH_TIME = "daily_grouth_time";
    private static final String DEVICE_ID = "device_id";
    private static final String VERSION_NAME = "version_name";
    private static final String VERSION_CODE = "version_code";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String PROVINCE = "province";
    private static final String CITY = "city";
    private static final String DISTRICT = "district";
    private static final String STREET = "street";

    /**
     * Cleared by loginOut().
     */
    private static final String[] USER_KEYS = {TOKEN, USER_SID, NAME, NICK_NAME, USER_AVATAR, PHONE,
            USER_IDENTITY, USER_TYPE, COMMISSION_TYPE, CHANNEL_NAME, DAILY_GROUTH_TIME};

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from
     * building two instances.
     */
    private static AppConfig instance;

    private final SharedPreferences prefs;

    private AppConfig(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig(MuchApplication.getAppContext());
        }
        return instance;
    }

    private String get(String key) {
        // Missing keys read as "", and storing null removes a key, so these string getters never
        // return null.
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // get right after a put already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public boolean isLogin() {
        // Login state depends only on whether a token is stored: setToken("") or loginOut makes
        // this false.
        return !TextUtils.isEmpty(getToken());
    }

    public void loginOut() {
        // One editor and one apply cover all the user keys, so the removal is written as a single
        // change. Afterwards getToken gives "", getUserIdentity 0 and getDailyGrouthTime 0, while
        // the device id and location stay.
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    public String getToken() {
        return get(TOKEN);
    }

    public void setToken(String token) {
        put(TOKEN, token);
    }

    public String getUserSid() {
        return get(USER_SID);
    }

    public void setUserSid(String userSid) {
        put(USER_SID, userSid);
    }

    public String getName() {
        return get(NAME);
    }

    public void setName(String name) {
        put(NAME, name);
    }

    public String getNickName() {
        return get(NICK_NAME);
    }

    public void setNickName(String nickName) {
        put(NICK_NAME, nickName);
    }

    public String getUserAvatar() {
        return get(USER_AVATAR);
    }

    public void setUserAvatar(String userAvatar) {
        put(USER_AVATAR, userAvatar);
    }

    public String getPhone() {
        return get(PHONE);
    }

    public void setPhone(String phone) {
        put(PHONE, phone);
    }

    /**
     * @return 1 for an employee, else 0
     */
    public int getUserIdentity() {
        // Stored as an int, so this key must only be read with getInt; reading it through get()
        // would throw ClassCastException.
        return prefs.getInt(USER_IDENTITY, 0);
    }

    public void setUserIdentity(boolean isEmployee) {
        prefs.edit().putInt(USER_IDENTITY, isEmployee ? 1 : 0).apply();
    }

    public void setUserType(UserType userType) {
        // A null type stores null, which SharedPreferences treats as removing the key.
        put(USER_TYPE, userType == null ? null : userType.name());
    }

    public String getCommissionType() {
        return get(COMMISSION_TYPE);
    }

    public void setCommissionType(String commissionType) {
        put(COMMISSION_TYPE, commissionType);
    }

    public String getChannelName() {
        return get(CHANNEL_NAME);
    }

    public void setChannelName(String channelName) {
        put(CHANNEL_NAME, channelName);
    }

    /**
     * The app's sales channel (the build flavor).
     */
    public String getChannel() {
        return BuildConfig.FLAVOR;
    }

    public long getDailyGrouthTime() {
        // Stored as a long; 0 means it was never set or was cleared by loginOut.
        return prefs.getLong(DAILY_GROUTH_TIME, 0);
    }

    public void setDailyGrouthTime(long time) {
        prefs.edit().putLong(DAILY_GROUTH_TIME, time).apply();
    }

    public String getDeviceID() {
        return get(DEVICE_ID);
    }

    public void setDeviceID(String deviceID) {
        put(DEVICE_ID, deviceID);
    }

    /**
     * The stored version name, else the installed package's.
     */
    public String getVersionName() {
        // A non-empty stored name wins. Otherwise the installed package's versionName is used, and
        // "" if the package can't be found or has no name.
        String name = get(VERSION_NAME);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        Context context = MuchApplication.getAppContext();
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            name = null;
        }
        return name == null ? "" : name;
    }

    public void setVersionName(String versionName) {
        put(VERSION_NAME, versionName);
    }

    public void setVersionCode(String versionCode) {
        put(VERSION_CODE, versionCode);
    }

    public void setLatitude(double latitude) {
        // Coordinates are kept as text, e.g. 31.2304 becomes "31.2304", so a reader has to parse
        // them back.
        put(LATITUDE, String.valueOf(latitude));
    }

    public void setLongitude(double longitude) {
        put(LONGITUDE, String.valueOf(longitude));
    }

    public String getProvince() {
        return get(PROVINCE);
    }

    public void setProvince(String province) {
        put(PROVINCE, province);
    }

    public String getCity() {
        return get(CITY);
    }

    public void setCity(String city) {
        put(CITY, city);
    }

    public void setDistrict(String district) {
        put(DISTRICT, district);
    }

    public void setStreet(String street) {
        put(STREET, street);
    }

    /**
     * Directory for downloaded files (start-up ad pictures, update packages).
     */
    public String getCacheDir() {
        // Computed on each call from the app context and not stored, so loginOut doesn't affect
        // it.
        return MuchApplication.getAppContext().getCacheDir().getAbsolutePath();
    }
}
