/*
 * Drives the app's HttpUtil Retrofit interfaces against the ShopBackend that TestBackend.start()
 * brings up before each test. The tests check the headers the app adds, the beans it decodes, SMS
 * login through LoginPresenter, the 401 path that posts a LoginEvent, and answers served only from
 * the cache while offline. Each request runs with toBlocking().first(). httpError and login turn
 * error endings and presenter callbacks into plain values that assertions can compare.
 * backend.calls and backend.lastHeader read what the server saw, so tests compare call counts
 * taken before and after a request.
 */
package shop.much.yanwei.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;
import rx.Observable;
import shop.much.yanwei.TestBackend;
import shop.much.yanwei.architecture.loginSign.presenter.LoginPresenter;
import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.eum.UserType;
import shop.much.yanwei.bean.AdCoopenBean;
import shop.much.yanwei.bean.IndexPopBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.event.LoginEvent;
import shop.much.yanwei.http.ApiService.CommonInterface;
import shop.much.yanwei.system.update.bean.CheckUpdateBean;
import standin.backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /**
     * Phone number for which the backend accepts an SMS code; the profile it returns is an
     * EMPLOYEE with commission type SALESMAN, as asserted below.
     */
    private static final String EMPLOYEE = "13800000002";

    private ShopBackend backend;
    /**
     * Filled only while this instance is registered on the default EventBus; JUnit builds a new
     * instance per test, so the list starts empty each time.
     */
    private final List<LoginEvent> loginEvents = new ArrayList<>();

    @Before
    public void pointTheAppAtTheBackend() {
        backend = TestBackend.start();
        // Clears any token a previous test stored, so requests go out with an empty token header
        // and getUserInfo is refused in the 401 test.
        AppConfig.getInstance().setToken("");
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        loginEvents.add(event);
    }

    @Test
    public void requestCarriesTheAppHeadersAndDecodesIntoTheBean() {
        // Set before the request so the deviceId header can be compared with a known value.
        AppConfig.getInstance().setDeviceID("device-1");
        ResponseBean<CheckUpdateBean> update = HttpUtil.getInstance().getCommonInterface().checkUpdateApp()
                .toBlocking().first();
        assertEquals(200, update.getCode());
        assertEquals("1.0.0", update.getData().getVersion());
        assertEquals(0, update.getData().getUpgrade());
        assertEquals("ANDROID", backend.lastHeader("client"));
        assertEquals("device-1", backend.lastHeader("deviceId"));
        assertEquals(AppConfig.getInstance().getChannel(), backend.lastHeader("channel"));
        // The empty token is still sent, as a header whose value is "".
        assertEquals("", backend.lastHeader("token"));

        AdCoopenBean ad = HttpUtil.getInstance().getReadInterface()
                .getAdCoopen(new HashMap<String, String>(), AppConfig.getInstance().getChannel())
                .toBlocking().first();
        assertEquals(200, ad.getCode());
        // The image url points at the same backend, so the download below reaches it too.
        assertTrue(ad.getData().getAdImage().startsWith(backend.url()));
        // the body is streamed: read it before first() unsubscribes, which cancels the call
        byte[] png = HttpUtil.getInstance().getReadInterface().fileDownland(ad.getData().getAdImage())
                .map(body -> {
                    try {
                        return body.bytes();
                    } catch (IOException e) {
                        // Wrapped because the lambda cannot throw the checked IOException.
                        throw new IllegalStateException(e);
                    }
                }).toBlocking().first();
        // Bytes 1 to 3 of the PNG file signature spell "PNG", so this checks that real image bytes
        // came back.
        assertEquals("PNG", new String(png, 1, 3));
    }

    @Test
    public void smsLoginThroughThePresenterOpensTheProfile() {
        CommonInterface common = HttpUtil.getInstance().getCommonInterface();
        // A phone other than EMPLOYEE gets business code 98080 inside a normal response rather
        // than an HTTP error, since first() returns a bean.
        assertEquals(98080, common.getLoginVerification("13900000000").toBlocking().first().getCode());
        assertEquals(200, common.getLoginVerification(EMPLOYEE).toBlocking().first().getCode());
        String code = ShopBackend.codeFor(EMPLOYEE);
        // The code the server issued has 4 characters, so "12345" below fails on both value and
        // length.
        assertEquals(4, code.length());

        assertEquals("failed:验证码错误", login(EMPLOYEE, "12345"));
        String token = login(EMPLOYEE, code);
        // From here on every request carries this token, which the header check below confirms.
        AppConfig.getInstance().setToken(token);

        MineInfoBean info = HttpUtil.getInstance().getApiService().getUserInfo().toBlocking().first();
        assertEquals(token, backend.lastHeader("token"));
        assertEquals(EMPLOYEE, info.getData().getMobile());
        assertEquals(UserType.EMPLOYEE, info.getData().getUserType());
        assertEquals("SALESMAN", info.getData().getCommissionType());

        // Counted first so the check only needs exactly one more awaken call, whatever ran
        // earlier.
        int awakened = backend.calls("POST mu/ca/v1/user-awaken");
        assertEquals(200, HttpUtil.getInstance().getApiService().userAwaken().toBlocking().first().getCode());
        assertEquals(awakened + 1, backend.calls("POST mu/ca/v1/user-awaken"));
    }

    @Test
    public void refusedTokenPostsTheLoginEvent() {
        // Registered before the request so the event posted on the refusal reaches onLoginEvent;
        // unregistered in finally so a failed assertion does not leave this instance subscribed.
        EventBus.getDefault().register(this);
        try {
            // The token is still "" from the setup, so the backend refuses the profile with 401.
            assertEquals(401, httpError(HttpUtil.getInstance().getApiService().getUserInfo()));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, loginEvents.size());
    }

    @Test
    public void offlineRequestsAreAnsweredFromTheCacheOnly() {
        // A channel unique to this run, so no earlier request has cached this url.
        String channel = "offline-" + System.nanoTime();
        IndexPopBean online = HttpUtil.getInstance().getTaipingInterface().getIndexPop(channel).toBlocking().first();
        // Baseline of server hits after the one online request.
        int reached = backend.calls("GET ad/app/HomeEject");

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkUtils.isConnected() false; from here on requests must
        // not reach the server, which the unchanged counts below check.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isConnected());

        IndexPopBean cached = HttpUtil.getInstance().getTaipingInterface().getIndexPop(channel).toBlocking().first();
        assertEquals(online.getData().getAdImage(), cached.getData().getAdImage());
        assertEquals(online.getData().getActivityInterval(), cached.getData().getActivityInterval());
        assertEquals(reached, backend.calls("GET ad/app/HomeEject"));
        // nothing cached for this url: OkHttp answers 504 without touching the network
        assertEquals(504, httpError(HttpUtil.getInstance().getTaipingInterface().getIndexPop(channel + "-never")));
        assertEquals(reached, backend.calls("GET ad/app/HomeEject"));
    }

    /** The HTTP status of the error the observable ends with. */
    private static int httpError(Observable<?> observable) {
        // A success maps to null and an error to itself, so first() always yields the Throwable or
        // null; null or a non-HTTP error fails the assertion, and an observable that ends with no
        // item makes first() throw.
        Throwable error = observable.map(answer -> (Throwable) null).onErrorReturn(e -> e).toBlocking().first();
        assertTrue("expected an HTTP error, got " + error, error instanceof HttpException);
        return ((HttpException) error).code();
    }

    /** Runs the app's LoginPresenter (io thread, answer on the main looper): the token or "failed:...". */
    private static String login(String phone, String code) {
        // A one-slot array because the anonymous listener can only capture final locals.
        final String[] result = new String[1];
        LoginPresenter presenter = new LoginPresenter();
        presenter.setOnLoginListener(new LoginPresenter.OnLoginListener() {
            @Override
            public void onLoginSuc(String token) {
                result[0] = token;
            }

            @Override
            public void ontLoginFailed(String message) {
                result[0] = "failed:" + message;
            }
        });
        presenter.login(phone, code);
        // Waits up to 10 seconds: each turn idles the main looper so a posted answer runs, and
        // yields so the io thread can progress.
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Neither callback ran within the time limit.
        assertNotNull("no answer from the login presenter", result[0]);
        return result[0];
    }
}
