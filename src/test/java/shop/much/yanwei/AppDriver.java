package shop.much.yanwei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shop.much.yanwei.architecture.loginSign.ui.LaunchActivity;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.CodeDialog;
import shop.much.yanwei.util.DoubleClickUtils;
import shop.much.yanwei.util.SharedPreferenceUtil;
import standin.backend.ShopBackend;

/**
 * Drives the app as a person would, from LaunchActivity: the main looper runs in Robolectric's
 * paused mode, so waiting means idling it while the app's I/O threads talk to the stand-in.
 */
public final class AppDriver {

    public static final String CUSTOMER = "13800000001";
    public static final String EMPLOYEE = "13800000002";

    /** Idles the main looper in small steps until the condition holds (fails after 10 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's own timers run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity the given one started last, created and resumed. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Robolectric gives every test a new application but keeps static fields: the singletons that
     * hold the last test's preferences and subscribers start again, as in a new process.
     */
    public static void newProcess() {
        set(AppConfig.class, "instance", null);
        set(SharedPreferenceUtil.class, "instance", null);
        set(EventBus.class, "defaultInstance", null);
        // ButterKnife turns clicks back on from a main-looper post: a test that ended right after a
        // click would leave them off for the next
        set(DebouncingOnClickListener.class, "enabled", true);
        // Robolectric's clock starts again at each test: the last test's tap would count as a double tap
        set(DoubleClickUtils.class, "lastClickTime", 0L);
    }

    private static void set(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app at its launcher activity, with the stand-in backend answering. */
    public static LaunchActivity launch() {
        newProcess();
        TestBackend.start();
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /**
     * From a fresh start to the main screen: the launch screen hands on to login, the phone gets
     * its SMS code from the stand-in and the code is typed into the code dialog.
     */
    public static MainActivity loginAs(String phone) {
        LaunchActivity launch = launch();
        waitFor("the launch screen to hand on", () -> shadowOf(launch).peekNextStartedActivity() != null);
        LoginActivity login = follow(launch, LoginActivity.class);
        type(login, R.id.edit_account, phone);
        click(login.findViewById(R.id.btn_login));
        waitFor("the code dialog", () -> shown(CodeDialog.class) != null);
        Dialog codeDialog = shown(CodeDialog.class);
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText(ShopBackend.codeFor(phone));
        waitFor("the main screen to start", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, MainActivity.class);
    }

    /** Taps bottom tab 0..4 (首页, 资讯, 商城, 购物车, 我的) of the main screen; returns the main fragment. */
    public static MainFragment tab(MainActivity main, int index) {
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MainFragment.class.getName());
        ViewGroup bar = mainFragment.getView().findViewById(R.id.bottomBar);
        click(bar.getChildAt(index));
        idle(300);
        return mainFragment;
    }

    /** The showing dialog of that class, or null. */
    public static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handled the click on " + view);
        }
    }

    public static ShopBackend backend() {
        return ShopBackend.start();
    }

    public static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
