/*
 * Application base that keeps static handles to itself and its context and sets up the fragment
 * stack library and the Realm database at startup. MultiDex is installed in attachBaseContext,
 * before onCreate runs. onCreate stores the context and instance first, then initialises, so
 * initRealm finds mAppContext already set. Subclasses supply the top-of-stack Activity and the
 * domain strategy.
 */
package shop.much.yanwei.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Stack;

import me.yokeyword.fragmentation.Fragmentation;

import shop.much.yanwei.domain.DomainStragety;

public abstract class BaseApplication extends Application {
    private static BaseApplication mAppInstanse;
    public Stack<Activity> mActivitys = new Stack<>();
    public static Context mAppContext;

    public int adStart = 2000;
    public int adEnd = 3000;
    public int adCurrent = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // 当前Application上下文
        mAppContext = this;

        // getInstanse() and getAppContext() return null until this point, so code that runs before
        // Application.onCreate must not rely on them.
        mAppInstanse = this;

        // 全局初始化
        initStackView();
        // Runs after mAppContext is assigned because initRealm passes that static field to
        // Realm.init.
        initRealm();
    }

    private void initStackView() {
        Fragmentation.builder()
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(false)
                .install();
    }

    public void initRealm() {
        Realm.init(mAppContext);
        // With deleteRealmIfMigrationNeeded, a schema change wipes the local "much.realm" file
        // instead of migrating it, so stored data does not survive such an upgrade.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("much.realm")
                .deleteRealmIfMigrationNeeded()
                .build());
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    public static BaseApplication getInstanse() {
        return mAppInstanse;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here rather than in onCreate so classes in secondary dex files can be loaded
        // before any startup code touches them.
        MultiDex.install(base);
    }

    //获取栈顶的一个Activity
    public abstract Activity getStackTopActivity();

    public abstract DomainStragety getDomainStragety();
}
