package shop.much.yanwei.util;

import shop.much.yanwei.constant.AppConfig;

/**
 * Saved user values read outside AppConfig.
 */
public class SharedPreferenceImp {

    /**
     * The bound mobile number, "" when none.
     */
    public static String getPhone() {
        return AppConfig.getInstance().getPhone();
    }
}
