/*
 * Robolectric tests of the app's start: the launch screen handing on to login, the phone and code
 * checks at login, an ad kept from one start and shown on the next, and deep links carried to the
 * main screen as a sticky LaunchEvent. toLogin follows the single activity the launch screen
 * starts and checks that it finishes. loginFrom continues through the code dialog using the code
 * ShopBackend gives for the phone. opened waits for a fragment added with its class name as tag.
 * Tests that build LaunchActivity themselves call AppDriver.newProcess first, and
 * TestBackend.start where the backend is needed, so they begin from a new process.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.TestBackend;
import shop.much.yanwei.architecture.ShopFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.dialog.CodeDialog;
import shop.much.yanwei.event.LaunchEvent;
import shop.much.yanwei.util.SharedPreferenceUtil;
import standin.backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aFreshStartReachesTheLoginScreen() {
        LaunchActivity launch = AppDriver.launch();
        LoginActivity login = toLogin(launch);
        // With no ad stored yet the skip circle is expected to stay hidden.
        assertEquals(View.GONE, launch.findViewById(R.id.skip_circle).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWithTheStandInsCodeReachesTheMainScreenWithFiveTabs() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        // Index 4 is asked for only to get the MainFragment; the bottom bar lists the tab names in
        // child order, each with a trailing space.
        MainFragment mainFragment = AppDriver.tab(main, 4);
        ViewGroup bar = mainFragment.getView().findViewById(R.id.bottomBar);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            names.append(((TextView) bar.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
        }
        assertEquals("首页 资讯 商城 购物车 我的 ", names.toString());
        // The ShopFragment is found by its class-name tag and must no longer be hidden once the
        // 300 ms idle has let the switch finish.
        mainFragment.showShopFragment();
        AppDriver.idle(300);
        assertFalse(mainFragment.getChildFragmentManager().findFragmentByTag(ShopFragment.class.getName()).isHidden());
    }

    @Test
    public void loginChecksThePhoneAndTheCode() {
        LoginActivity login = toLogin(AppDriver.launch());
        View button = login.findViewById(R.id.btn_login);
        // The button stays disabled until some phone text is typed; this number passes that but is
        // rejected by the check made on click, shown at once as a toast.
        assertFalse(button.isEnabled());
        AppDriver.type(login, R.id.edit_account, "12345678901");
        assertTrue(button.isEnabled());
        AppDriver.click(button);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        AppDriver.idle(100); // ButterKnife takes one click per frame
        // A well-formed phone the server does not know gets a message dialog instead of the code
        // dialog.
        AppDriver.type(login, R.id.edit_account, "13900000009");
        AppDriver.click(button);
        AppDriver.waitFor("the unknown phone's dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message) != null);
        assertEquals("您还没有账号，请先前往小程序注册",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message)).getText().toString());
        AppDriver.idle(100);
        AppDriver.type(login, R.id.edit_account, AppDriver.CUSTOMER);
        AppDriver.click(button);
        AppDriver.waitFor("the code dialog", () -> AppDriver.shown(CodeDialog.class) != null);
        String code = ShopBackend.codeFor(AppDriver.CUSTOMER);
        // Changes only the first digit, wrapping 9 to 0: a code "4821" becomes "5821"; this needs
        // the code's first character to be a digit.
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        ((EditText) AppDriver.shown(CodeDialog.class).findViewById(R.id.et_code)).setText(wrong);
        AppDriver.waitFor("the wrong code's message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must not start any activity, so login stays on screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void pressingLoginAgainWithATurnedAwayPhoneAsksTheServerAgain() {
        LoginActivity login = toLogin(AppDriver.launch());
        View button = login.findViewById(R.id.btn_login);
        AppDriver.type(login, R.id.edit_account, "13900000009");
        AppDriver.click(button);
        AppDriver.waitFor("the unknown phone's dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        AppDriver.click(first.findViewById(R.id.base_dialog_cancel));
        // The captcha request count is taken after the first refusal, so the assertion below
        // proves the second press asks the server again instead of reusing the earlier answer.
        int asked = AppDriver.backend().calls("GET mm/ca/v1/sms/{mobile}/login/captcha");
        AppDriver.idle(100); // ButterKnife takes one click per frame
        AppDriver.click(button);
        // Either a code dialog or a fresh message dialog ends the wait; the reference check
        // against first rules out the dismissed dialog.
        AppDriver.waitFor("the second press to be answered", () -> AppDriver.shown(CodeDialog.class) != null
                || ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message) != null);
        assertNull(AppDriver.shown(CodeDialog.class));
        assertEquals(asked + 1, AppDriver.backend().calls("GET mm/ca/v1/sms/{mobile}/login/captcha"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStoredAdIsShownOnTheNextStartAndItsTapOpensItsTarget() {
        toLogin(AppDriver.launch());
        // The first start keeps the ad picture under the start_ad_f preference; only once it is
        // non-empty does the simulated new process have an ad to show.
        AppDriver.waitFor("the ad picture to be kept",
                () -> !SharedPreferenceUtil.getInstance().getString("start_ad_f", "").isEmpty());
        AppDriver.newProcess();
        LaunchActivity next = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View skip = next.findViewById(R.id.skip_circle);
        AppDriver.waitFor("the skip circle", () -> skip.getVisibility() == View.VISIBLE);
        // The ad is tapped before logging in; its target opens only after login, as a
        // WebViewFragment whose key_url is the backend's ad file URL.
        AppDriver.click(next.findViewById(R.id.im_start_ad));
        MainActivity main = loginFrom(next, AppDriver.CUSTOMER);
        Fragment web = opened(main, WebViewFragment.class);
        assertEquals(AppDriver.backend().url() + "files/ad.png", web.getArguments().getString("key_url"));
    }

    @Test
    public void aGoodsDeepLinkOpensTheGoodsDetailOnceLoggedIn() {
        AppDriver.newProcess();
        TestBackend.start();
        // type=20 with id g1001 is read as goods: the launch screen posts a sticky LaunchEvent
        // that survives login and opens that goods detail.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("much://open?type=20&id=g1001"));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        AppDriver.waitFor("the launch screen to hand on", () -> shadowOf(launch).peekNextStartedActivity() != null);
        LaunchEvent event = EventBus.getDefault().getStickyEvent(LaunchEvent.class);
        assertEquals("goods g1001", event.getKey() + " " + event.getId());
        Fragment detail = opened(loginFrom(launch, AppDriver.CUSTOMER), GoodsDetailMainFragment.class);
        assertEquals("g1001", detail.getArguments().getString(GoodsDetailMainFragment.KEY_SID));
    }

    @Test
    public void aLinkWithoutATypeHandsOnAsAPlainStart() {
        AppDriver.newProcess();
        TestBackend.start();
        // Without a type no LaunchEvent is posted, and the start goes to login like a plain one.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("much://open?id=g1001"));
        toLogin(Robolectric.buildActivity(LaunchActivity.class, link).setup().get());
        assertNull(EventBus.getDefault().getStickyEvent(LaunchEvent.class));
    }

    /** The launch screen hands on once, a deep link too, and is gone: back leaves the app. */
    private static LoginActivity toLogin(LaunchActivity launch) {
        AppDriver.waitFor("the launch screen to hand on", () -> shadowOf(launch).peekNextStartedActivity() != null);
        // After following the login activity and idling a second, no further started activity may
        // be queued, so the launch screen hands on only once.
        LoginActivity login = AppDriver.follow(launch, LoginActivity.class);
        AppDriver.idle(1000);
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertTrue(launch.isFinishing());
        return login;
    }

    /** AppDriver.loginAs from a launch screen the test started itself. */
    private static MainActivity loginFrom(LaunchActivity launch, String phone) {
        LoginActivity login = toLogin(launch);
        AppDriver.type(login, R.id.edit_account, phone);
        AppDriver.click(login.findViewById(R.id.btn_login));
        AppDriver.waitFor("the code dialog", () -> AppDriver.shown(CodeDialog.class) != null);
        Dialog codeDialog = AppDriver.shown(CodeDialog.class);
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText(ShopBackend.codeFor(phone));
        // Once the right code is set the main screen starts without any button press.
        AppDriver.waitFor("the main screen to start", () -> shadowOf(login).peekNextStartedActivity() != null);
        return AppDriver.follow(login, MainActivity.class);
    }

    private static Fragment opened(MainActivity main, Class<?> type) {
        // Fragments are looked up by their class name as tag, so this only finds screens the app
        // adds with that tag.
        AppDriver.waitFor(type.getSimpleName(),
                () -> main.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }
}
