/*
 * Holds compile-time string constants: mini program identifiers for three build stages, plus
 * application ids, keys and secrets for outside services.
 */
package shop.much.yanwei.account;

/**
 * Every field is a static final String literal, so Java inlines each value into the classes that
 * read it, and changing one means recompiling those classes.
 */
public class AccountConfig {

    /*sim*/
    public static final String SIM_MINI_PROGRAM = "YOUR_MINI_PROGRAM_ID";

    /*test*/
    public static final String TEST_MINI_PROGRAM = "YOUR_TEST_MINI_PROGRAM_ID";

    /*release*/
    public static final String RELEASE_MINI_PROGRAM = "YOUR_MINI_PROGRAM_ID";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public static final String KEY_7M_ACCESSID = "YOUR_7M_ACCESS_ID";

    public static final String OPEN_QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String OPEN_QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String OPEN_WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String OPEN_WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String OPEN_ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
}
