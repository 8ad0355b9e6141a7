/*
 * Tests the update check that runs after login. AppDriver.backend().setVersion decides the version
 * and upgrade flag the backend serves, and so whether MainFragment shows a DialogFragment tagged
 * "update". Version "1.0.0" with flag 0 gives no dialog. "1.0.1" gives one whose negative button
 * leaves the app open with flag 0, and finishes MainActivity with flag 1, where the dialog is not
 * cancelable. The positive button downloads the package and starts an installer intent. The @After
 * step restores "1.0.0", 0 so no version carries into the next test.
 */
package shop.much.yanwei.system.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @After
    public void sameVersionAgain() {
        AppDriver.backend().setVersion("1.0.0", 0);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() {
        AppDriver.backend().setVersion("1.0.1", 0);
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) updateDialog(main).getDialog();
        assertEquals("首个版本", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(300);
        assertFalse(main.isFinishing());
    }

    @Test
    public void updatingDownloadsThePackageAndStartsTheInstaller() {
        AppDriver.backend().setVersion("1.0.1", 0);
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        ((android.support.v7.app.AlertDialog) updateDialog(main).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowApplication app = shadowOf(main.getApplication());
        // The download runs off the main thread, so the test polls until an activity start is
        // recorded.
        AppDriver.waitFor("the installer", () -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent data path is the downloaded file on disk.
        File apk = new File(install.getData().getPath());
        assertEquals("much_read101.apk", apk.getName());
        assertTrue(apk.isFile()); // downloaded
    }

    @Test
    public void theSameVersionShowsNoDialog() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        // Absence cannot be waited for, so a fixed 1.5 seconds gives the check time to answer
        // before asserting no dialog.
        AppDriver.idle(1500);
        assertNull(mainFragment(main).getChildFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void cancellingAForcedUpdateExits() {
        AppDriver.backend().setVersion("1.0.1", 1);
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        DialogFragment update = updateDialog(main);
        assertFalse(update.isCancelable());
        ((android.support.v7.app.AlertDialog) update.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(300);
        assertTrue(main.isFinishing());
    }

    private static MainFragment mainFragment(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
    }

    private static DialogFragment updateDialog(MainActivity main) {
        // Waits for the fragment, then idles so its dialog is created and shown before getDialog
        // is used.
        AppDriver.waitFor("the update dialog", () -> mainFragment(main).getChildFragmentManager().findFragmentByTag("update") != null);
        AppDriver.idle(300);
        return (DialogFragment) mainFragment(main).getChildFragmentManager().findFragmentByTag("update");
    }
}
