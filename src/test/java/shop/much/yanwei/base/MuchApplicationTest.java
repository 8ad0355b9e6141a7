/*
 * Checks three jobs of MuchApplication. It tracks the top activity as activities are created and
 * destroyed, and picks the domain strategy from the MMKV "domain" value. It also points the api,
 * HuiHui and html hosts at the HOST_PROPERTY system property, while other values keep the stored
 * strategy. Each expected value comes from asking a fresh BetaStragety or ReleaseStragety for the
 * same item.
 */
package shop.much.yanwei.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shop.much.yanwei.domain.BetaStragety;
import shop.much.yanwei.domain.ReleaseStragety;

@RunWith(RobolectricTestRunner.class)
public class MuchApplicationTest {

    @After
    public void clearHost() {
        // System properties outlive a test in the JVM; without clearing, the host override would
        // carry over into the next test's strategy.
        System.clearProperty(MuchApplication.HOST_PROPERTY);
    }

    @Test
    public void appStartsAndKeepsTheActivityStack() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MuchApplication);
        MuchApplication app = (MuchApplication) MuchApplication.getInstanse();
        assertNull(app.getStackTopActivity());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertSame(controller.get(), app.getStackTopActivity());
        // Destroying the only activity empties the stack again.
        controller.destroy();
        assertNull(app.getStackTopActivity());
    }

    @Test
    public void storedDomainPicksTheStrategyAndUnsetPicksRelease() {
        MuchApplication app = (MuchApplication) MuchApplication.getInstanse();
        // With no value stored, the release hosts are used.
        assertEquals(new ReleaseStragety().getApiHost(), app.getDomainStragety().getApiHost());
        MMKV.defaultMMKV().encode("domain", "beta");
        assertEquals(new BetaStragety().getApiHost(), app.getDomainStragety().getApiHost());
        assertEquals(new BetaStragety().getMinNameCode(), app.getDomainStragety().getMinNameCode());
        // A value that names no strategy also falls back to release.
        MMKV.defaultMMKV().encode("domain", "unknown");
        assertEquals(new ReleaseStragety().getHuiHuiHost(), app.getDomainStragety().getHuiHuiHost());
    }

    @Test
    public void hostSettingPointsEveryHostAtThisMachine() {
        MMKV.defaultMMKV().encode("domain", "beta");
        System.setProperty(MuchApplication.HOST_PROPERTY, "http://127.0.0.1:9/");
        MuchApplication app = (MuchApplication) MuchApplication.getInstanse();
        assertEquals("http://127.0.0.1:9/", app.getDomainStragety().getApiHost());
        assertEquals("http://127.0.0.1:9/", app.getDomainStragety().getHuiHuiHost());
        assertEquals("http://127.0.0.1:9/", app.getDomainStragety().getHtmlHost());
        // Values outside the three hosts still come from the stored beta strategy.
        assertEquals(new BetaStragety().getMinOlderUrl(), app.getDomainStragety().getMinOlderUrl());
    }
}
