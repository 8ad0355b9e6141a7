/*
 * UI tests of the home tab, driven through AppDriver. Each test logs in as a customer and waits
 * until the banner holds the expected page count. It then clicks a service entry or banner page
 * and checks what opens: the url the web page loaded, a dial intent, the article tab or an article
 * detail. Pages behind a notice dialog are opened only after confirmLiability checks and accepts
 * it. back() pops the screen and idles, so the next click starts from the home tab. With
 * HomeRoutes.homePageDown set, the tab shows two banners and the airport bus entry leads to a
 * different page.
 */
package shop.much.yanwei.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.ArticleFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.ArticleDetailDelegate;
import shop.much.yanwei.constant.C;
import standin.backend.HomeRoutes;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /** ButterKnife re-enables clicks in a posted task: let it run before the next test. */
    @After
    public void letTheLastClickSettle() {
        AppDriver.idle(100);
    }

    @Test
    public void theStandInsMenusServicesDialAndGuideOpenTheirTargets() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        // Three banners are served while the home endpoint is up.
        HomePageFragment home = home(main, 3);
        AppDriver.click(home.getView().findViewById(R.id.tv_airport_bus));
        assertEquals(C.SPECIAL_URL + "shuttle-bus&isEmployee=1&channel=huachengfei", loaded(main));
        back(main);

        // by name, whatever the order
        AppDriver.click(home.getView().findViewById(R.id.iv_service_vip));
        assertEquals(C.SPECIAL_URL + "vip-room&isEmployee=1&channel=huachengfei", loaded(main));
        back(main);

        AppDriver.click(home.getView().findViewById(R.id.tv_flight_dynamic));
        // This entry shows the third-party notice first; the web page opens only once it is
        // accepted.
        confirmLiability();
        assertEquals(AppDriver.backend().url() + "special/?code=flights", loaded(main));
        back(main);

        AppDriver.click(home.getView().findViewById(R.id.ly_service_consult));
        // Pops the intent Robolectric recorded for the started activity.
        Intent dial = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02088888888", dial.getDataString());

        AppDriver.click(home.getView().findViewById(R.id.iv_plane_guide));
        // Lets the tab switch settle before checking that the article tab is visible.
        AppDriver.idle(300);
        assertTrue(mainFragment(main).findChildFragment(ArticleFragment.class).isSupportVisible());
    }

    @Test
    public void bannersOpenAnArticleTheNewsChannelOrAPageAfterTheNotice() throws Exception {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        ViewPager banner = banner(home(main, 3));
        // The first child view, whichever page it holds, opens an article detail.
        AppDriver.click(banner.getChildAt(0));
        AppDriver.waitFor("the article", () -> top(main) instanceof ArticleDetailDelegate);
        back(main);

        AppDriver.click(page(banner, 2));
        confirmLiability();
        assertEquals(AppDriver.backend().url() + "special/?code=vip-lounge", loaded(main));
        back(main);

        AppDriver.click(page(banner, 1));
        AppDriver.idle(300);
        assertTrue(mainFragment(main).findChildFragment(ArticleFragment.class).isSupportVisible());
    }

    @Test
    public void withTheHomePageEndpointDownTheBundledSectionsShow() {
        // A static flag read by the backend; reset in finally so later tests see the endpoint up
        // even if this one fails.
        HomeRoutes.homePageDown = true;
        try {
            MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
            HomePageFragment home = home(main, 2);
            AppDriver.click(home.getView().findViewById(R.id.tv_airport_bus));
            assertEquals(C.SPECIAL_URL + "bus&isEmployee=1&channel=huachengfei", loaded(main));
        } finally {
            HomeRoutes.homePageDown = false;
        }
    }

    /** The home tab once its banner shows the given number of pages. */
    private static HomePageFragment home(MainActivity main, int banners) {
        HomePageFragment home = mainFragment(main).findChildFragment(HomePageFragment.class);
        // Polls until the banner adapter reports exactly the given count.
        AppDriver.waitFor(banners + " banners", () -> banner(home).getAdapter().getCount() == banners);
        return home;
    }

    private static MainFragment mainFragment(MainActivity main) {
        // MainFragment is found by the tag equal to its class name.
        return (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
    }

    private static ViewPager banner(HomePageFragment home) {
        // The banner container's first child is the ViewPager itself.
        return (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.banner)).getChildAt(0);
    }

    /** Banner page i, turned to as a swipe would. */
    private static android.view.View page(ViewPager pager, int i) throws ReflectiveOperationException {
        // Moves without animation so the pages lay out at once. Child order need not match page
        // index, so each child's ViewPager.LayoutParams.position, a field that is not public, is
        // read through reflection to find page i.
        pager.setCurrentItem(i, false);
        java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (position.getInt(pager.getChildAt(c).getLayoutParams()) == i) {
                return pager.getChildAt(c);
            }
        }
        // No child holds page i.
        throw new AssertionError("no banner page " + i);
    }

    static void back(MainActivity main) {
        main.onBackPressed();
        AppDriver.idle(300);
    }

    private static void confirmLiability() {
        Dialog notice = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last showing dialog that has a sure button; if none matches, notice stays
            // null and the lookup below throws a NullPointerException.
            notice = d.isShowing() && d.findViewById(R.id.base_dialog_sure) != null ? d : notice;
        }
        assertEquals("即将前往第三方服务页面，该服务由第三方提供，相关责任由第三方承担。",
                ((TextView) notice.findViewById(R.id.base_dialog_message)).getText().toString());
        AppDriver.click(notice.findViewById(R.id.base_dialog_sure));
    }

    /** The screen started last (the app starts its screens on the activity's fragment manager). */
    static Fragment top(MainActivity main) {
        java.util.List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // Scans from the end and returns the last fragment that has a view, or null when none has
        // one.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getView() != null) {
                return all.get(i);
            }
        }
        return null;
    }

    /** The url the X5 view of the web page on top was asked to load. */
    static String loaded(MainActivity main) {
        // Waits until the top fragment is a WebViewFragment whose view exists, since the view is
        // read right after.
        AppDriver.waitFor("the web page", () -> top(main) instanceof WebViewFragment && top(main).getView() != null);
        com.tencent.smtt.sdk.WebView web = top(main).getView().findViewById(R.id.webview);
        return web.getUrl();
    }
}
