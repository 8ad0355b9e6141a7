/*
 * Tests the customer-service chat opened from a goods page. After login the chat SDK is ready to
 * count unread messages; two messages arrive and the goods page shows its red point. openGoods
 * reaches the goods page the way the app does: through the home service page, whose web view calls
 * the bridge method toGoodsDetail. Once CustomerUtil's permissions are granted, clicking the
 * service button starts the chat with a card built from the goods data. The red point then hides
 * and the unread count reads 0.
 */
package shop.much.yanwei.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.utils.MoorUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.index.HomePageFragment;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /** ButterKnife re-enables clicks in a posted task: let it run before the next test. */
    @After
    public void letTheLastClickSettle() {
        AppDriver.idle(100);
    }

    @Test
    public void theGoodsChatCarriesTheGoodsCardAndReadsTheUnreadMessages() throws Exception {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        assertTrue(MoorUtils.isInitForUnread(main));
        // Two incoming messages, which the red point below must reflect.
        IMChatManager.getInstance().receive(2);

        GoodsDetailMainFragment goods = openGoods(main, "g1001");
        View redPoint = goods.getView().findViewById(R.id.tv_red_point);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        // The chat card is checked against the goods data, so the test waits for it to load before
        // clicking.
        AppDriver.waitFor("the goods", () -> goods.findChildFragment(shop.much.yanwei.architecture.shop.GoodsDetailFragment.class).getDataBean() != null);

        // Grants the permissions CustomerUtil lists, so the click can go straight to the chat.
        shadowOf(main.getApplication()).grantPermissions(CustomerUtil.permissions);
        AppDriver.click(goods.getView().findViewById(R.id.kefu_phone));
        KfStartHelper chat = KfStartHelper.getLastStarted();
        assertEquals("纯棉圆领T恤", chat.card.title);
        assertEquals("价格 99.00", chat.card.content);
        // The card url is URL-encoded and is decoded before comparing; it names goods g1001 and
        // the app's channel on the backend's mall page.
        assertEquals(AppDriver.backend().url() + "mall/goods-details?spuSid=g1001&channelSid=huachengfei",
                URLDecoder.decode(chat.card.url, "utf-8"));
        assertEquals(View.GONE, redPoint.getVisibility());
        // Opening the chat has cleared the unread messages.
        CustomerUtil.getInstance().getUnReadCount(main, count -> assertEquals(0, count));
    }

    /** Home service page, whose script opens the goods as the bridge's toGoodsDetail. */
    private static GoodsDetailMainFragment openGoods(MainActivity main, String sid) {
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        HomePageFragment home = mainFragment.findChildFragment(HomePageFragment.class);
        // A click listener on the entry shows that the home sections have loaded.
        AppDriver.waitFor("the home sections", () -> home.getView().findViewById(R.id.iv_service_vip).hasOnClickListeners());
        AppDriver.click(home.getView().findViewById(R.id.iv_service_vip));
        AppDriver.waitFor("the service page", () -> last(main, WebViewFragment.class) != null
                && last(main, WebViewFragment.class).getView() != null);
        // The X5 WebView wraps a system WebView; getView exposes it so Robolectric's shadow can
        // return the object registered as "javaInterface".
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) last(main, WebViewFragment.class)
                .getView().findViewById(R.id.webview)).getView();
        ((WebViewFragment.MyJsInterfaceThis) shadowOf(web).getJavascriptInterface("javaInterface")).toGoodsDetail(sid);
        AppDriver.waitFor("the goods", () -> last(main, GoodsDetailMainFragment.class) != null
                && last(main, GoodsDetailMainFragment.class).getView() != null);
        return last(main, GoodsDetailMainFragment.class);
    }

    /**
     * Scans the activity's fragments from the end and returns the newest of the given type, or
     * null when there is none.
     */
    private static <T extends Fragment> T last(MainActivity main, Class<T> type) {
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
        }
        return null;
    }
}
