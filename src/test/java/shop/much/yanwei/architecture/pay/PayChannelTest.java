/*
 * Pays the customer's unpaid O1001 from the 待付款 list and checks which result page follows and the
 * order state the routes keep. Setup logs in, resets the routes, grants Alipay's permissions, sets
 * PayTask to answer unpaid and opens the payment screen, waiting for 54.00 left to pay and two
 * channels. Each test then commits and checks the result page, the toast or the order state;
 * @After sets PayTask back to unpaid. The helpers wait for the topmost fragment of a type, and for
 * a shown order page whose first row is bound.
 */
package shop.much.yanwei.architecture.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.MineFragment;
import shop.much.yanwei.architecture.order.OrderMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.wxapi.WXPayEntryActivity;
import standin.backend.OrderRoutes;

/**
 * Pay an order: the customer's unpaid O1001 (a 49.00 cup plus 10.00 freight) from the 待付款
 * list; the customer holds 5.00 coins. Alipay and WeChat answer unpaid unless the test says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PayChannelTest {

    private MainActivity main;

    @Before
    public void openPayment() throws Exception {
        main = AppDriver.loginAs(AppDriver.CUSTOMER);
        // Runs after login, so each test starts again from an unpaid O1001.
        OrderRoutes.reset();
        // the buyer allows what Alipay asks for
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        // The answer is set before the page opens, so a test that wants a paid answer must change
        // it before committing.
        PayTask.setAnswerPaid(false);
        AppDriver.click(AppDriver.tab(main, 4).findChildFragment(MineFragment.class).getView().findViewById(R.id.layout_wait_pay));
        // 54.00 is the 59.00 total (49.00 cup plus 10.00 freight) less the customer's 5.00 coins.
        openPay("54.00");
    }

    /** Taps 付款 on O1001 in the 待付款 list and waits until what is left to pay is shown. */
    private void openPay(String needPay) {
        RecyclerView toPay = list(top(OrderMainFragment.class));
        View row = toPay.findViewHolderForAdapterPosition(0).itemView;
        // The second child of btn_view, the pay button on O1001's row.
        AppDriver.click(((ViewGroup) row.findViewById(R.id.btn_view)).getChildAt(1));
        PayChannelFragment pay = top(PayChannelFragment.class);
        AppDriver.waitFor("the channels and coins", () -> text(pay, R.id.tv_need_pay).equals(needPay)
                && ((RecyclerView) pay.getView().findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void coinsCoveringTheOrderPayItWithoutAChannel() {
        OrderRoutes.setCoins(AppDriver.CUSTOMER, "100.00");
        // The coins are read when the page opens, so it is closed and opened again; with 100.00
        // coins the whole 59.00 is covered and 0.00 is left to pay.
        top(PayChannelFragment.class).pop();
        openPay("0.00");
        AppDriver.click(top(PayChannelFragment.class).getView().findViewById(R.id.btn_commit));
        // Alipay answers unpaid here, so reaching the success page shows the coins alone paid the
        // order.
        top(PaySuccessFragment.class); // Alipay, which answers unpaid here, was not asked
        assertEquals("DeliveryPending", OrderRoutes.orderField("O1001", "orderState"));
    }

    @After
    public void unpaid() {
        // PayTask's answer is kept across tests, so it is set back to unpaid after each one.
        PayTask.setAnswerPaid(false);
    }

    @Test
    public void coinsComeOffUntilUncheckedAndAnUnpaidAlipayShowsTheFailure() {
        PayChannelFragment pay = top(PayChannelFragment.class);
        assertEquals("59.00", text(pay, R.id.tv_total_price));
        assertEquals("5.00", text(pay, R.id.tv_coin_used));
        // Tapping the coin row stops the coins being used, so the full 59.00 is left to pay again.
        AppDriver.click(pay.getView().findViewById(R.id.layout_coin_precedence));
        assertEquals("59.00", text(pay, R.id.tv_need_pay));

        AppDriver.click(pay.getView().findViewById(R.id.btn_commit));
        top(PayDefeatFragment.class);
        // An unpaid answer leaves the order on the routes' side as it was.
        assertEquals("PayPending", OrderRoutes.orderField("O1001", "orderState"));
    }

    @Test
    public void aPaymentTheShopReceivedShowsSuccessAndTheOrderWaitsForDelivery() {
        PayTask.setAnswerPaid(true);
        AppDriver.click(top(PayChannelFragment.class).getView().findViewById(R.id.btn_commit));
        PaySuccessFragment success = top(PaySuccessFragment.class);
        // Marked paid before the order list opens, so the list read afterwards finds O1001 as 待发货.
        OrderRoutes.markPaid("O1001"); // Alipay's notice reaches the shop
        AppDriver.click(success.getView().findViewById(R.id.tv_order));
        OrderMainFragment orders = top(OrderMainFragment.class);
        AppDriver.waitFor("the paid order to send", () -> {
            RecyclerView all = list(orders);
            View row = all.findViewHolderForAdapterPosition(0).itemView;
            return "待发货".equals(((TextView) row.findViewById(R.id.tv_order_state)).getText().toString());
        });
    }

    @Test
    public void weChatNeedsItsAppAndItsCancelledResponseShowsTheFailure() {
        PayChannelFragment pay = top(PayChannelFragment.class);
        RecyclerView channels = pay.getView().findViewById(R.id.rv);
        // Position 1 is the WeChat channel.
        AppDriver.click(channels.findViewHolderForAdapterPosition(1).itemView);
        AppDriver.click(pay.getView().findViewById(R.id.btn_commit));
        // The WeChat app is not installed on the Robolectric device, so this toast shows.
        AppDriver.waitFor("the WeChat answer", () -> "请先下载安装最新版微信".equals(ShadowToast.getTextOfLatestToast()));

        PayResp resp = new PayResp();
        // -2 is the WeChat SDK's code for a payment the user cancelled.
        resp.errCode = -2;
        // The response reaches the app through its WeChat entry activity, as the WeChat app would
        // deliver it.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        top(PayDefeatFragment.class);
    }

    @Test
    public void anOrderPaidMeanwhileIsNotChargedAgain() {
        // Paid on the routes' side while the payment page is still open, so the commit finds the
        // order already paid.
        OrderRoutes.markPaid("O1001");
        AppDriver.click(top(PayChannelFragment.class).getView().findViewById(R.id.btn_commit));
        AppDriver.waitFor("the refusal", () -> "订单已支付，请勿重复支付".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.waitFor("the payment page closed", () -> !(top() instanceof PayChannelFragment));
        // A refused payment closes the page without showing the failure page.
        assertFalse(top() instanceof PayDefeatFragment);
    }

    @Test
    public void anOrderCancelledMeanwhileClosesThePaymentWithTheServerMessage() {
        // the customer cancels O1001 elsewhere (the order screens' own call) before tapping pay
        assertEquals(200, HttpUtil.getInstance().getIndexService().cancleOrder("O1001").toBlocking().first().getCode());
        AppDriver.click(top(PayChannelFragment.class).getView().findViewById(R.id.btn_commit));
        AppDriver.waitFor("the refusal", () -> "订单已关闭，无法支付".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.waitFor("the payment page closed", () -> !(top() instanceof PayChannelFragment));
        assertFalse(top() instanceof PayDefeatFragment);
    }

    private static RecyclerView list(Fragment orders) {
        RecyclerView[] found = new RecyclerView[1];
        AppDriver.waitFor("the orders", () -> {
            for (Fragment f : orders.getChildFragmentManager().getFragments()) {
                // Skips pages with no view yet or not shown to the user.
                RecyclerView r = f.getView() == null || !f.getUserVisibleHint() ? null : f.getView().findViewById(R.id.recycler);
                // The first row must be bound and hold a state view, so callers can read row 0 at
                // once.
                if (r != null && r.getAdapter().getItemCount() > 0 && r.findViewHolderForAdapterPosition(0) != null
                        && r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_state) != null) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private Fragment top() {
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // null when the activity holds no fragments yet.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private <T extends Fragment> T top(Class<T> type) {
        // The type check and the view check each read the current top again, so both must hold on
        // the same poll.
        AppDriver.waitFor(type.getSimpleName(), () -> type.isInstance(top()) && top().getView() != null);
        return type.cast(top());
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }
}
