/*
 * Sets up storage, utilities and logging when the process starts, and keeps a stack of live
 * activities through lifecycle callbacks so getStackTopActivity can return the newest one.
 * getDomainStragety reads the stored "domain" value on each call and maps it to one of the
 * environment strategies. When the much.host system property is set, it wraps that strategy in
 * LocalHostStragety. MMKV is initialized in onCreate, ahead of any such lookup.
 */
package shop.much.yanwei.base;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import shop.much.yanwei.BuildConfig;
import shop.much.yanwei.domain.BetaStragety;
import shop.much.yanwei.domain.DevelopStragety;
import shop.much.yanwei.domain.DomainStragety;
import shop.much.yanwei.domain.ReleaseStragety;
import shop.much.yanwei.domain.SimStragety;
import shop.much.yanwei.domain.Sit1Stragety;
import shop.much.yanwei.domain.Sit2Stragety;
import shop.much.yanwei.domain.Sit3Stragety;

/**
 * The app's Application: keeps the activity stack and picks the backend hosts.
 */
public class MuchApplication extends BaseApplication {

    /**
     * JVM system property that points every host at a backend stand-in on this machine, e.g.
     * http://127.0.0.1:8080/ (keep the trailing slash).
     */
    public static final String HOST_PROPERTY = "much.host";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before getDomainStragety, which reads defaultMMKV().
        MMKV.initialize(this);
        Utils.init(this);
        // The log adapter is added only in builds whose LOGGER flag is on; otherwise no adapter is
        // registered.
        if (BuildConfig.LOGGER) {
            Logger.addLogAdapter(new AndroidLogAdapter());
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is pushed, so the newest one still alive sits on top. For
                // example, opening A then B makes B the top, and destroying B makes A the top
                // again.
                mActivitys.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps finished activities out of the stack, wherever they
                // sit in it.
                mActivitys.remove(activity);
            }
        });
    }

    @Override
    public Activity getStackTopActivity() {
        // Gives null rather than an exception when no activity is alive, e.g. before the first one
        // is created.
        return mActivitys.isEmpty() ? null : mActivitys.peek();
    }

    /**
     * The strategy named by the "domain" value that DomainPopu stores; release when unset or
     * unknown. With the system property much.host set, its three hosts are replaced by that value.
     */
    @Override
    public DomainStragety getDomainStragety() {
        DomainStragety stragety;
        // String.valueOf turns an absent value (null) into the text "null", which matches no case
        // and so falls to release. A new strategy object is made on every call.
        switch (String.valueOf(MMKV.defaultMMKV().decodeString("domain"))) {
            case "sim":
                stragety = new SimStragety();
                break;
            case "beta":
                stragety = new BetaStragety();
                break;
            case "develop":
                stragety = new DevelopStragety();
                break;
            case "sit1":
                stragety = new Sit1Stragety();
                break;
            case "sit2":
                stragety = new Sit2Stragety();
                break;
            case "sit3":
                stragety = new Sit3Stragety();
                break;
            default:
                stragety = new ReleaseStragety();
                break;
        }
        // The property is read on each call, so setting it later affects later calls. C, however,
        // keeps the html host it read when it was first loaded.
        String host = System.getProperty(HOST_PROPERTY);
        return host == null ? stragety : new LocalHostStragety(stragety, host);
    }

    /**
     * Serves the given host for the API, html and HuiHui hosts, and takes the other three values
     * unchanged from the wrapped strategy.
     */
    private static class LocalHostStragety implements DomainStragety {
        private final DomainStragety base;
        private final String host;

        LocalHostStragety(DomainStragety base, String host) {
            this.base = base;
            this.host = host;
        }

        @Override
        public String getApiHost() {
            return host;
        }

        @Override
        public String getHtmlHost() {
            return host;
        }

        @Override
        public String getHuiHuiHost() {
            return host;
        }

        @Override
        public String getMinNameCode() {
            return base.getMinNameCode();
        }

        @Override
        public String getMinOlderUrl() {
            return base.getMinOlderUrl();
        }

        @Override
        public boolean isMinTest() {
            return base.isMinTest();
        }
    }
}
