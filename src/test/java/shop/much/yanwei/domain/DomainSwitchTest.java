/*
 * Picks an environment the way a user would: from the mine tab through settings and about, a tap
 * on the version text opens a popup listing seven environments, and the third one, "beta", is
 * tapped. The pick must be stored in MMKV, clear the token, kill the process, and schedule an
 * alarm whose intent carries REBOOT "reboot". After that, a fresh strategy lookup must give beta's
 * api host.
 */
package shop.much.yanwei.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.AboutFragment;
import shop.much.yanwei.architecture.mine.SettingFragment;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class DomainSwitchTest {

    /** ButterKnife re-enables clicks in a posted task: let it run before the next test. */
    @After
    public void letTheLastClickSettle() {
        AppDriver.idle(100);
    }

    @Test
    public void aPickedEnvironmentIsStoredTheAppRestartsAndTheHostsFollowIt() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        AppDriver.tab(main, 4);
        AppDriver.click(main.findViewById(R.id.iv_setting));
        AppDriver.click(last(main, SettingFragment.class).getView().findViewById(R.id.layout_about_us));
        AppDriver.click(last(main, AboutFragment.class).getView().findViewById(R.id.tv_version));

        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = (RecyclerView) popup.getContentView();
        // measure(0, 0) passes UNSPECIFIED specs; the layout to 900x600 then binds the rows so
        // getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 900, 600);
        assertEquals(7, list.getAdapter().getItemCount());
        // Child 2 is the third row; only bound rows are children, so this relies on the layout
        // above.
        TextView beta = (TextView) list.getChildAt(2);
        assertEquals("beta", beta.getText().toString());
        AppDriver.click(beta);

        assertEquals("beta", MMKV.defaultMMKV().decodeString("domain"));
        assertEquals("", AppConfig.getInstance().getToken());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // The alarm's operation is a PendingIntent, and its shadow gives back the Intent it was
        // built from.
        assertEquals("reboot", shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("REBOOT"));

        // the new process reads the pick (without the stand-in's host override)
        String host = System.clearProperty(MuchApplication.HOST_PROPERTY);
        try {
            assertEquals(new BetaStragety().getApiHost(), MuchApplication.getInstanse().getDomainStragety().getApiHost());
        } finally {
            System.setProperty(MuchApplication.HOST_PROPERTY, host);
        }
    }

    private static <T extends Fragment> T last(MainActivity main, Class<T> type) {
        // Pauses first, so a transaction that has just started has added its fragment.
        AppDriver.idle(300);
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // Scans from the end, so the newest fragment of the type wins when there are several; if
        // none is found, it fails with the type's simple name.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
