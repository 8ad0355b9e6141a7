/*
 * Robolectric tests of the main screen, each starting from a login through AppDriver against the
 * backend: the home pop-up's two targets, a sticky EventBus push map, a LoginEvent that logs out,
 * the daily growth timestamp kept in AppConfig, the back-press exit window and the foreground
 * wake-up call. Opened screens are found by a fragment tag equal to the class's full name, through
 * the opened helper. The home pop-up is found among Robolectric's recorded dialogs by the image
 * view it contains. Two tests count calls to one backend route before and after an action, so
 * their checks ignore whatever calls the login itself made.
 */
package shop.much.yanwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.support.v4.app.Fragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.CodeDialog;
import shop.much.yanwei.event.LoginEvent;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** A shop keeper: a commission type that earns the daily growth value; no other test uses it. */
    private static final String SHOPKEEPER = "13800000003";

    @Test
    public void theHomePopUpOpensAWebPage() {
        // For the customer the pop-up image leads to a web page; the next test logs in as the
        // employee, and the same tap leads to goods instead.
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        AppDriver.click(homePop().findViewById(R.id.base_dialog_image));
        Fragment web = opened(main, WebViewFragment.class);
        // The expected URL is built from the backend's own base URL, so it matches whatever
        // address the backend was started on.
        assertEquals(AppDriver.backend().url() + "files/pop.png", web.getArguments().getString("key_url"));
    }

    @Test
    public void theHomePopUpOpensGoods() {
        MainActivity main = AppDriver.loginAs(AppDriver.EMPLOYEE);
        Dialog pop = homePop();
        AppDriver.click(pop.findViewById(R.id.base_dialog_image));
        Fragment detail = opened(main, GoodsDetailMainFragment.class);
        assertEquals("g1001", detail.getArguments().getString(GoodsDetailMainFragment.KEY_SID));
        // Opening the goods must also dismiss the pop-up.
        assertFalse(pop.isShowing());
    }

    @Test
    public void aPushedWebPageOpens() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        Map<String, String> push = new HashMap<>();
        push.put("type", "30");
        push.put("url", AppDriver.backend().url() + "files/sale.png");
        // Posted sticky, the map stays on the default EventBus and is still delivered to a
        // subscriber that registers after the post; a "type" of "30" with a "url" leads to a
        // WebViewFragment.
        EventBus.getDefault().postSticky(push);
        Fragment web = opened(main, WebViewFragment.class);
        // The map carries no title key, so the expected title comes from the app itself for this
        // push type.
        assertEquals("活动页面", web.getArguments().getString("key_title"));
    }

    @Test
    public void aLoginEventLogsOutAndReturnsToLogin() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        EventBus.getDefault().post(new LoginEvent());
        // These checks follow the post with no wait, so the logout and the finish are expected to
        // happen during the post itself.
        assertFalse(AppConfig.getInstance().isLogin());
        assertTrue(main.isFinishing());
        AppDriver.follow(main, LoginActivity.class);
    }

    @Test
    public void theDailyGrowthTimeIsTheNextMidnightAndOnlyA200AnswerMovesIt() {
        MainActivity first = AppDriver.loginAs(SHOPKEEPER);
        // The growth time is written only after the daily-login answer arrives, so the test waits
        // until it is no longer 0.
        AppDriver.waitFor("the daily growth time", () -> AppConfig.getInstance().getDailyGrouthTime() != 0);
        // The expected value is the next local midnight, for example 00:00:00 of tomorrow when the
        // test runs at 15:20. Milliseconds are not reset, so they keep the current value (say
        // .473); dividing both sides by 1000 compares whole seconds only.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        assertEquals(midnight.getTimeInMillis() / 1000, AppConfig.getInstance().getDailyGrouthTime() / 1000);

        // logged out the time goes; back in the same day, the stand-in answers "already counted"
        EventBus.getDefault().post(new LoginEvent());
        shadowOf(first).getNextStartedActivity(); // the login screen it opened
        AppDriver.shown(CodeDialog.class).dismiss(); // as Android does when the first login screen goes
        // Counting before the second login lets the wait below tell the new daily-login call apart
        // from the first one.
        int before = AppDriver.backend().calls("POST explosion/v1/retail/user/daylogin");
        AppDriver.loginAs(SHOPKEEPER);
        AppDriver.waitFor("the second daily growth call",
                () -> AppDriver.backend().calls("POST explosion/v1/retail/user/daylogin") > before);
        AppDriver.idle(500);
        // A value of 0 means that logging out cleared the time and that the non-200 answer to the
        // second call did not set it again.
        assertEquals(0, AppConfig.getInstance().getDailyGrouthTime());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsLaterOnlyToasts() throws InterruptedException {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Real time passes here: 2100 ms, just past the two-second window in the test's name. The
        // next press is therefore treated as a first press again and only adds a second toast.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This press comes straight after the previous one, inside the window, so the activity
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void returnToTheForegroundWakesTheUserOnce() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        AppDriver.idle(500);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The loop runs over a copy of the application's activity list, so it does not iterate the
        // live list while activities are being stopped.
        for (Activity activity : new ArrayList<>(((MuchApplication) MuchApplication.getInstanse()).mActivitys)) {
            instrumentation.callActivityOnStop(activity);
        }
        int before = AppDriver.backend().calls("POST mu/ca/v1/user-awaken");
        // Restarting only the main activity is enough to count as a return to the foreground.
        instrumentation.callActivityOnStart(main);
        AppDriver.waitFor("the wake-up call", () -> AppDriver.backend().calls("POST mu/ca/v1/user-awaken") > before);
        AppDriver.idle(500);
        // The wait only proves that at least one call was made; the 500 ms idle gives a duplicate
        // call time to arrive before the exact count is checked.
        assertEquals(before + 1, AppDriver.backend().calls("POST mu/ca/v1/user-awaken"));
    }

    private static Dialog homePop() {
        AppDriver.waitFor("the home pop-up", () -> homePopOrNull() != null);
        // The condition's result is not kept, so the dialog is looked up again once the wait has
        // passed.
        return homePopOrNull();
    }

    private static Dialog homePopOrNull() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Robolectric also lists dialogs that are already dismissed, so the pop-up must still
            // be showing and must contain the image view.
            if (d.isShowing() && d.findViewById(R.id.base_dialog_image) != null) {
                return d;
            }
        }
        return null;
    }

    private static Fragment opened(MainActivity main, Class<?> type) {
        AppDriver.waitFor(type.getSimpleName(),
                () -> main.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        // The app tags each fragment it adds with its class's full name, which is why the lookup
        // uses type.getName().
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }
}
