/*
 * Tests the 我的 tab for different accounts: which blocks a customer or an employee sees, a customer
 * joining as a pusher, and the screens the tab opens. openMine resets OrderRoutes, switches to tab
 * 4 and returns the MineFragment's view once the nickname is shown. open taps a view and waits
 * until the last fragment in the activity's manager has the expected type and a view. In the last
 * test each opened screen is popped before the next one opens, so top keeps pointing at the newest
 * screen.
 */
package shop.much.yanwei.architecture;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.message.MessageFragment;
import shop.much.yanwei.architecture.mine.ExpensiveFragment;
import shop.much.yanwei.architecture.mine.MyFansFragmentNew;
import shop.much.yanwei.architecture.mine.MyServantFragment;
import shop.much.yanwei.architecture.mine.ShopCollectionFragment;
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponLostAdapter;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;
import shop.much.yanwei.architecture.shop.collage.MyCollageFragment;
import standin.backend.OrderRoutes;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Logs in, taps 我的 and waits until the profile has arrived (coins back to the seed, which payments spend). */
    private static View openMine(MainActivity main, String nickname) throws Exception {
        OrderRoutes.reset();
        MainFragment mainFragment = AppDriver.tab(main, 4);
        View mine = null;
        // The Mine page sits in MainFragment's child manager; if several MineFragments are there,
        // the last one found is used.
        for (Fragment f : mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        // mine is reassigned in the loop, so an effectively final copy is needed for the lambda.
        View view = mine;
        AppDriver.waitFor("the profile", () -> nickname.equals(text(view, R.id.tv_user_name)));
        return view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the Mine page and waits for the screen it opens on top of the main one. */
    private static <T extends Fragment> T open(MainActivity main, View mine, int id, Class<T> type) {
        AppDriver.click(mine.findViewById(id));
        // A non-null view means the screen has been created, so callers can look up its views at
        // once.
        AppDriver.waitFor(type.getSimpleName(), () -> top(main) != null && type.isInstance(top(main)) && top(main).getView() != null);
        return type.cast(top(main));
    }

    private static Fragment top(MainActivity main) {
        java.util.List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // The last entry of getFragments is taken as the newest screen; an empty list gives null,
        // so a wait on it keeps polling.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void customerSeesProfileBalancesAndUnreadMessagesButNoPusherOrCompensation() throws Exception {
        View mine = openMine(AppDriver.loginAs(AppDriver.CUSTOMER), "小明");
        // The balances are awaited separately from the nickname before they are checked.
        AppDriver.waitFor("the balances", () -> "5.00".equals(text(mine, R.id.tv_rebate_in)));
        assertEquals("3.00", text(mine, R.id.tv_rebate_out));
        assertEquals("姓名：王小明", text(mine, R.id.tv_real_name));
        // A customer sees status block 1 only; the pusher block, the compensation entry and the
        // label stay hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_status_1).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_status_2).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_expensive).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_label).getVisibility());
        AppDriver.waitFor("the review tip", () -> mine.findViewById(R.id.tv_coin_tips).getVisibility() == View.VISIBLE);
        assertEquals("评价得惠点", text(mine, R.id.tv_coin_tips));
        RecyclerView recommended = mine.findViewById(R.id.frame_goods).findViewById(R.id.recycler);
        AppDriver.waitFor("the recommended goods", () -> recommended.getAdapter().getItemCount() > 0);
    }

    @Test
    public void employeeSalesmanSeesPusherLevelFansGuestGoodsAndCompensation() throws Exception {
        MainActivity main = AppDriver.loginAs(AppDriver.EMPLOYEE);
        View mine = openMine(main, "店员小红");
        // The employee's profile shows growth 30 out of 100 and the pusher level.
        AppDriver.waitFor("the pusher info", () -> "成长值：30/100".equals(text(mine, R.id.tv_grow)));
        assertEquals("等级：推手", text(mine, R.id.tv_level));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_status_2).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_join_partner).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_expensive).getVisibility());
        AppDriver.waitFor("the fans count", () -> "5".equals(text(mine, R.id.tv_fans)));
        AppDriver.waitFor("the guest goods", () -> mine.findViewById(R.id.push_guest_container).getVisibility() == View.VISIBLE);
        assertEquals("88.00", text(mine, R.id.tv_rebate_in));
        assertEquals("0.00", text(mine, R.id.tv_rebate_out));
        // The compensation entry, hidden for the customer, opens ExpensiveFragment here.
        open(main, mine, R.id.tv_expensive, ExpensiveFragment.class);
    }

    @Test
    public void aCustomerJoinsAsPusherAndIsOneOnTheNextVisit() throws Exception {
        MainActivity main = AppDriver.loginAs("13800000031");
        View mine = openMine(main, "小飞");
        AppDriver.click(mine.findViewById(R.id.become_pusher_btn));
        AppDriver.waitFor("the join dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The check uses == 1 rather than >, so the join route must have been called exactly once
        // in this run.
        AppDriver.waitFor("the join", () -> AppDriver.backend().calls("POST explosion/v1/retail/user") == 1);
        AppDriver.tab(main, 0);
        // Switching to another tab and back to 我的 is the "next visit": the profile reloads and now
        // shows the new pusher at 0 out of 100.
        AppDriver.tab(main, 4);
        AppDriver.waitFor("the pusher info", () -> "成长值：0/100".equals(text(mine, R.id.tv_grow)));
        assertEquals("等级：推手", text(mine, R.id.tv_level));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_status_2).getVisibility());
    }

    @Test
    public void mineOpensMessagesFansEarningsCouponsGroupsAndShopCollection() throws Exception {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        View mine = openMine(main, "小明");
        MessageFragment messages = open(main, mine, R.id.iv_message_point, MessageFragment.class);
        // The message screen must list exactly two messages.
        AppDriver.waitFor("the messages", () -> messages.getView().findViewById(R.id.recycler_view) != null
                && ((android.support.v7.widget.RecyclerView) messages.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        messages.pop();
        open(main, mine, R.id.tv_fans_layout, MyFansFragmentNew.class).pop();
        open(main, mine, R.id.tv_rebate_in_layout, MyServantFragment.class).pop();
        View coupons = open(main, mine, R.id.tv_coupon, MineCouponFragment.class).getView();
        RecyclerView lost = coupons.findViewById(R.id.recycler_view);
        AppDriver.waitFor("the usable coupons", () -> lost.getAdapter() != null);
        AppDriver.click(coupons.findViewById(R.id.tv_lost));
        // tv_lost swaps the adapter of the same RecyclerView, so the wait checks for
        // CouponLostAdapter and its count of two.
        AppDriver.waitFor("the expired coupons", () -> lost.getAdapter() instanceof CouponLostAdapter && lost.getAdapter().getItemCount() == 2);
        // The list is measured and laid out at a fixed size so that both expired rows get view
        // holders.
        lost.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        lost.layout(0, 0, 480, 1600);
        View first = lost.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("秋装满减券", text(first, R.id.tv_name));
        assertEquals("有效期：2026.09.01 - 2026.10.31", text(first, R.id.tv_use_time));
        assertEquals("限秋装使用", text(first, R.id.tv_des));
        // The second expired coupon has no description, so its tv_des is hidden.
        assertEquals(View.GONE, lost.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_des).getVisibility());
        ((MineCouponFragment) top(main)).pop();
        open(main, mine, R.id.tv_collage, MyCollageFragment.class).pop();
        open(main, mine, R.id.tv_shop_collection, ShopCollectionFragment.class).pop();
    }
}
