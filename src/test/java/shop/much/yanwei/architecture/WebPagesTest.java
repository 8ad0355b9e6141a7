/*
 * Robolectric tests that open the app's web screens and call the JavaScript bridge each page's
 * script would use. Each fragment test logs in through AppDriver and taps its way to a page. It
 * then gets the object registered as "javaInterface" from the Robolectric shadow of the page's web
 * view, and calls its methods directly. The fragment tests find screens through top, which idles
 * and then waits until the newest fragment of a class has a view; last does the scan of the
 * fragment manager's list. The @After hook idles the looper so a click held back by the previous
 * test is let through.
 */
package shop.much.yanwei.architecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.WebviewActivity;
import shop.much.yanwei.architecture.loginSign.ui.LaunchActivity;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailWebFragment;
import shop.much.yanwei.bean.MuchJsInterface;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.index.HomePageFragment;
import shop.much.yanwei.ui.PhotoViewFragment;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** ButterKnife re-enables clicks in a posted task: let it run before the next test. */
    @After
    public void letTheLastClickSettle() {
        AppDriver.idle(100);
    }

    @Test
    public void aServicePageLoadsFromTheHtmlHostAndItsBridgeReachesItsHandlers() throws Exception {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        WebViewFragment.MyJsInterfaceThis bridge = openServicePage(main);

        // The bridge hands the page a JSON object of request headers: the token held by AppConfig
        // and the logged-in user's sid, which is "u1001" for the CUSTOMER account in these tests.
        JSONObject headers = new JSONObject(bridge.uploadHeaderData());
        assertEquals(AppConfig.getInstance().getToken(), headers.getString("token"));
        assertEquals("u1001", headers.getString("userSid"));
        com.tencent.smtt.sdk.WebView page = x5(top(main, WebViewFragment.class));
        String elsewhere = "https://news.elsewhere.example/today"; // a link on the page, followed
        // Following a link to a host other than the backend and starting that page must make
        // uploadHeaderData return null, so the login headers stop being handed out.
        page.getWebViewClient().shouldOverrideUrlLoading(page, elsewhere);
        page.getWebViewClient().onPageStarted(page, elsewhere, null);
        assertNull(bridge.uploadHeaderData());

        // toSpecialTopic appends the code to C.SPECIAL_URL: "summer" loads C.SPECIAL_URL +
        // "summer" in a new WebViewFragment on top.
        bridge.toSpecialTopic("summer");
        assertEquals(C.SPECIAL_URL + "summer", url(top(main, WebViewFragment.class)));
        // openUniversalURL takes a JSON string with url and title, and the url is loaded exactly
        // as given.
        bridge.openUniversalURL("{\"url\":\"" + AppDriver.backend().url() + "special/?code=autumn\",\"title\":\"秋季\"}");
        assertEquals(AppDriver.backend().url() + "special/?code=autumn", url(top(main, WebViewFragment.class)));

        bridge.toGoodsDetail("g1001");
        // top is called only for its wait; the returned fragment is not used.
        top(main, GoodsDetailMainFragment.class);
    }

    @Test
    public void theGoodsPicturePageOpensTheImageViewerAtTheTappedPicture() throws Exception {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        openServicePage(main).toGoodsDetail("g1001");
        // The picture page is a child fragment of the goods screen, not a fragment of the
        // activity.
        GoodsDetailWebFragment pictures = top(main, GoodsDetailMainFragment.class).findChildFragment(GoodsDetailWebFragment.class);
        MuchJsInterface bridge = (MuchJsInterface) shadowOf((android.webkit.WebView) x5(pictures).getView())
                .getJavascriptInterface("javaInterface");
        com.tencent.smtt.sdk.WebView page = x5(pictures);
        // Starting the goods info URL makes the bridge hand out headers again; the later foreign
        // link makes it return null.
        page.getWebViewClient().onPageStarted(page, C.GOODS_INFO_HTML + "g1001", null);
        assertEquals("u1001", new JSONObject(bridge.uploadHeaderData()).getString("userSid"));
        page.getWebViewClient().onPageStarted(page, "https://news.elsewhere.example/today", null); // a link followed
        assertNull(bridge.uploadHeaderData());

        // Two picture URLs with index 1: the viewer must hold two images and end up showing the
        // second.
        bridge.detailImageInfo("{\"data\":[\"" + AppDriver.backend().url() + "files/g1001.png\",\""
                + AppDriver.backend().url() + "files/g1001b.png\"],\"index\":1}");
        PhotoViewFragment viewer = top(main, PhotoViewFragment.class);
        RecyclerView images = viewer.getView().findViewById(R.id.image_recycler);
        assertEquals(2, images.getAdapter().getItemCount());
        // The idle lets the scroll to the tapped index finish before the first fully visible
        // position is read.
        AppDriver.idle(1000);
        assertEquals(1, ((LinearLayoutManager) images.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        // A tap on a picture closes the viewer, so either its view is gone or it is being removed.
        AppDriver.click(images.getChildAt(0));
        AppDriver.idle(300);
        assertTrue(viewer.getView() == null || viewer.isRemoving());
    }

    @Test
    public void theLoginScreensAgreementLoadsFromTheHtmlHost() {
        LaunchActivity launch = AppDriver.launch();
        // The launch screen starts the login activity on its own after a while, so the test polls
        // for the next started activity before following it.
        AppDriver.waitFor("the login screen", () -> shadowOf(launch).peekNextStartedActivity() != null);
        LoginActivity login = AppDriver.follow(launch, LoginActivity.class);
        AppDriver.click(login.findViewById(R.id.tv_protocol));
        WebviewActivity page = AppDriver.follow(login, WebviewActivity.class);
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.webview);
        // The agreement URL is the backend host plus the agreement path and a channel query
        // parameter.
        assertEquals(AppDriver.backend().url() + "service-agreement/?channel=huachengfei", web.getUrl());
    }

    /** Taps the home page's VIP service: its page opens with the bridge the page script calls. */
    private static WebViewFragment.MyJsInterfaceThis openServicePage(MainActivity main) {
        // MainFragment is looked up by a tag equal to its class name.
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        HomePageFragment home = mainFragment.findChildFragment(HomePageFragment.class);
        // The VIP icon gets its click listener only once the home sections are bound, so clicking
        // earlier would do nothing.
        AppDriver.waitFor("the home sections", () -> home.getView().findViewById(R.id.iv_service_vip).hasOnClickListeners());
        AppDriver.click(home.getView().findViewById(R.id.iv_service_vip));
        WebViewFragment web = top(main, WebViewFragment.class);
        // The web view's getView is cast to android.webkit.WebView so that its Robolectric shadow
        // can return the interface added under that name.
        return (WebViewFragment.MyJsInterfaceThis) shadowOf((android.webkit.WebView) x5(web).getView())
                .getJavascriptInterface("javaInterface");
    }

    private static com.tencent.smtt.sdk.WebView x5(Fragment f) {
        return f.getView().findViewById(R.id.webview);
    }

    private static String url(Fragment f) {
        return x5(f).getUrl();
    }

    /** The last screen of that class started on the activity, once its view is up. */
    private static <T extends Fragment> T top(MainActivity main, Class<T> type) {
        // Idling first lets pending fragment transactions run. Without it, opening a second
        // WebViewFragment could return the first one, which already has a view.
        AppDriver.idle(300);
        AppDriver.waitFor(type.getSimpleName(), () -> last(main, type) != null && last(main, type).getView() != null);
        return last(main, type);
    }

    private static <T extends Fragment> T last(MainActivity main, Class<T> type) {
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // The scan runs from the end of the manager's list, so the most recently added match wins.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
        }
        // Null when no fragment of the class is present; top keeps waiting in that case.
        return null;
    }
}
