package shop.much.yanwei.architecture.loginSign.ui;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loginWithTheStandInsCodeReachesTheMainScreen() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        AppDriver.idle(500);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName()));
    }
}
