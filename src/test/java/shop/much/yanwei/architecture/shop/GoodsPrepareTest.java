/*
 * Tests the order confirmation screen reached by checking out the seed cart: choosing an address
 * and a coupon, the invoice, the cross-border real-name check, and placing the order into payment.
 * Each test first calls checkout, which logs in, resets cart and order data, settles the cart and
 * waits for the freight request; checkout also sets main, which top reads, so top works only after
 * checkout. The screen's parts live inside a RecyclerView, so view scrolls it until the wanted id
 * is laid out. After placing, the stored order is found by the transaction id in the screen's
 * arguments and its fields are read through OrderRoutes.
 */
package shop.much.yanwei.architecture.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.CarFragment;
import shop.much.yanwei.architecture.mine.AddressManagerFragment;
import shop.much.yanwei.architecture.mine.MineInvoiceFragment;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponOrderDialog;
import shop.much.yanwei.dialog.RealNameDialog;
import standin.backend.CartRoutes;
import standin.backend.OrderRoutes;

/**
 * Confirm and place the order, and pick a coupon at checkout; reached by checking out the
 * seed cart: the customer's 白色 T恤 (89) and two cups (2 x 49).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPrepareTest {

    /**
     * Activity of the current test, set by checkout and read by top.
     */
    private MainActivity main;

    @Test
    public void theOrderShowsAddressGoodsAndTotalAndPlacingItOpensPayment() throws Exception {
        GoodsPrepareFragment prepare = checkout(AppDriver.CUSTOMER, false);
        assertEquals("王小明 13800000001", text(prepare, R.id.tv_accept_name));
        assertEquals("上海市,上海市,徐汇区 漕溪北路88号", text(prepare, R.id.tv_accept_address));
        assertEquals("-20", text(prepare, R.id.tv_coupon_amount)); // the usable coupon that takes off most
        // Total 89 + 2 x 49 = 187, less the 20 coupon, gives 167.00; nothing is free, so the free
        // price is 0.00.
        assertEquals("¥167.00", text(prepare, R.id.tv_total_price));
        assertEquals("¥0.00", text(prepare, R.id.tv_free_price));
        ((EditText) view(prepare, R.id.edit_buyer_message)).setText("工作日送货");

        AppDriver.click(view(prepare, R.id.layout_choose_address));
        ListView addresses = top(AddressManagerFragment.class).getView().findViewById(R.id.addressmanager_listv);
        // The address list fills asynchronously; the customer has two addresses.
        AppDriver.waitFor("the addresses", () -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
        // Picks the second address; its row view is built through the adapter because the list may
        // not be laid out, then top waits for the address screen to close back to the order
        // screen.
        addresses.performItemClick(addresses.getAdapter().getView(1, null, addresses), 1, 1);
        top(GoodsPrepareFragment.class);
        AppDriver.waitFor("the chosen address", () -> text(prepare, R.id.tv_accept_name).equals("王大明 13900000009"));
        AppDriver.idle(500);

        PayChannelFragment pay = placeOrder(prepare);
        assertEquals("167.00", ((TextView) pay.getView().findViewById(R.id.tv_total_price)).getText().toString());
        // The order placed for this transaction is looked up to confirm its state, the buyer
        // message and the newly chosen address were stored.
        String orderId = OrderRoutes.orderOf(transaction(prepare));
        assertEquals("PayPending", OrderRoutes.orderField(orderId, "orderState"));
        assertEquals("工作日送货", OrderRoutes.orderField(orderId, "content"));
        assertEquals("浙江省,杭州市,西湖区文三路10号", OrderRoutes.orderField(orderId, "address"));
    }

    @Test
    public void theChosenCouponComesOffTheTotalAndNotUsingOneRestoresIt() throws Exception {
        GoodsPrepareFragment prepare = checkout(AppDriver.CUSTOMER, false);
        RecyclerView coupons = openCoupons(prepare);
        // Three usable coupons are listed: row 1 takes off 20 (187 to 167) and row 2 takes off 5
        // (187 to 182).
        AppDriver.waitFor("the usable coupons", () -> coupons.getAdapter().getItemCount() == 3);
        AppDriver.click(row(coupons, 1));
        AppDriver.waitFor("the total less 20", () -> text(prepare, R.id.tv_total_price).equals("¥167.00"));
        assertEquals("(已优惠20.00元)", text(prepare, R.id.tv_bot_coupon));

        RecyclerView again = openCoupons(prepare);
        // Row 0's content area is the option to use no coupon, which restores the full 187.00.
        AppDriver.click(row(again, 0).findViewById(R.id.ly_content));
        AppDriver.waitFor("the full total", () -> text(prepare, R.id.tv_total_price).equals("¥187.00"));
        assertEquals("不使用优惠券", text(prepare, R.id.tv_coupon_amount));

        RecyclerView last = openCoupons(prepare);
        AppDriver.waitFor("the usable coupons", () -> last.getAdapter().getItemCount() == 3);
        AppDriver.click(row(last, 2));
        placeOrder(prepare);
        // The order keeps the 5 coupon picked last: 187 - 5 = 182.00.
        assertEquals("182.00", OrderRoutes.orderField(OrderRoutes.orderOf(transaction(prepare)), "actualAmount"));
    }

    @Test
    public void aPickedCouponStaysWhenAnInvoiceIsChosen() throws Exception {
        GoodsPrepareFragment prepare = checkout(AppDriver.CUSTOMER, false);
        RecyclerView coupons = openCoupons(prepare);
        AppDriver.waitFor("the usable coupons", () -> coupons.getAdapter().getItemCount() == 3);
        AppDriver.click(row(coupons, 2));
        // The 5 coupon is picked first, so the check below shows that choosing an invoice leaves
        // the total at 182.00.
        AppDriver.waitFor("the total less 5", () -> text(prepare, R.id.tv_total_price).equals("¥182.00"));

        AppDriver.click(view(prepare, R.id.relative_invoice));
        View invoice = top(MineInvoiceFragment.class).getView();
        invoice.findViewById(R.id.rb_normal).performClick();
        AppDriver.click(invoice.findViewById(R.id.tv_sure));
        top(GoodsPrepareFragment.class);
        AppDriver.waitFor("the invoice", () -> text(prepare, R.id.tv_invoice_name).equals("普通发票(个人)"));
        assertEquals("¥182.00", text(prepare, R.id.tv_total_price));
        placeOrder(prepare);
        assertEquals("182.00", OrderRoutes.orderField(OrderRoutes.orderOf(transaction(prepare)), "actualAmount"));
    }

    @Test
    public void theInvoiceOffersTheKindsTheGoodsAllowAndGoesWithTheOrder() throws Exception {
        GoodsPrepareFragment prepare = checkout(AppDriver.CUSTOMER, false);
        AppDriver.click(view(prepare, R.id.relative_invoice));
        View invoice = top(MineInvoiceFragment.class).getView();
        // The special invoice kind is hidden for these goods, so only normal invoices can be
        // chosen.
        assertEquals(View.GONE, invoice.findViewById(R.id.rb_special).getVisibility());
        invoice.findViewById(R.id.rb_normal).performClick(); // a radio button has no listener of its own
        invoice.findViewById(R.id.rb_company).performClick();
        AppDriver.click(invoice.findViewById(R.id.tv_sure));
        // A company invoice without company name and tax code is refused with a toast and the
        // invoice screen stays open.
        assertEquals("请填写单位名称和税号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.et_company)).setText("上海华成科技有限公司");
        ((EditText) invoice.findViewById(R.id.et_tax_code)).setText("91310000MA1K000000");
        AppDriver.click(invoice.findViewById(R.id.tv_sure));
        top(GoodsPrepareFragment.class);
        AppDriver.waitFor("the invoice", () -> text(prepare, R.id.tv_invoice_name).equals("普通发票(单位)"));
        placeOrder(prepare);
        assertEquals("上海华成科技有限公司", OrderRoutes.orderField(OrderRoutes.orderOf(transaction(prepare)), "invoiceTitle"));
    }

    @Test
    public void aCrossBorderOrderWithoutARealNameIsRefusedUntilOneIsGiven() throws Exception {
        GoodsPrepareFragment prepare = checkout(AppDriver.EMPLOYEE, true);
        // two shops: the T恤 (89, under 99 so 10 freight) and two tins of cross-border milk powder (2 x 258), less the 20 coupon
        AppDriver.waitFor("the total with freight", () -> text(prepare, R.id.tv_total_price).equals("¥595.00"));
        RecyclerView list = prepare.getView().findViewById(R.id.recycler_goods);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the buyer scrolls down to the end
        AppDriver.idle(300);
        // Records the number of order posts so far; equal counts after the click prove the order
        // was held back.
        int placed = AppDriver.backend().calls("POST product/order");
        AppDriver.click(view(prepare, R.id.tv_commit_order));
        PopupWindow remind = Shadows.shadowOf((Application) AppDriver.app()).getLatestPopupWindow();
        assertTrue(remind != null && remind.isShowing());
        assertEquals(placed, AppDriver.backend().calls("POST product/order"));

        // The reminder popup's button opens the real-name form; submitting it empty gives a toast,
        // and after name and card number are filled, placing the order goes through with the name
        // stored.
        AppDriver.click(remind.getContentView().findViewById(R.id.tv_name_btn));
        RealNameDialog form = AppDriver.shown(RealNameDialog.class);
        AppDriver.click(form.findViewById(R.id.tv_submit));
        assertEquals("请填写完整的实名信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_real_name)).setText("李晓红");
        ((EditText) form.findViewById(R.id.et_card_id)).setText("330106199001011234");
        AppDriver.click(form.findViewById(R.id.tv_submit));
        AppDriver.idle(300);
        placeOrder(prepare);
        assertEquals("李晓红", OrderRoutes.orderField(OrderRoutes.orderOf(transaction(prepare)), "realName"));
    }

    /** Logs in, checks out the seed cart (all of it when asked) and waits for the order screen. */
    private GoodsPrepareFragment checkout(String phone, boolean all) throws Exception {
        // Logs in first and only then resets cart and order data, so every test starts from the
        // same seed cart and an empty order list.
        main = AppDriver.loginAs(phone);
        CartRoutes.reset();
        OrderRoutes.reset();
        CarFragment car = AppDriver.tab(main, 3).findChildFragment(CarFragment.class);
        RecyclerView lines = car.getView().findViewById(R.id.recycler_view);
        // At least three lines must be in the cart before settling; the idle lets selection state
        // bind.
        AppDriver.waitFor("the cart", () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() >= 3);
        AppDriver.idle(500);
        // With all set, select-all is tapped, which adds the lines the tests without it leave out,
        // such as the cross-border milk powder.
        if (all) {
            AppDriver.click(car.getView().findViewById(R.id.select_all_btn));
            AppDriver.idle(500);
        }
        AppDriver.click(car.getView().findViewById(R.id.balance_btn));
        GoodsPrepareFragment prepare = top(GoodsPrepareFragment.class);
        // The screen is ready once commit is enabled and freight has been fetched at least once;
        // totals asserted before this could still lack freight.
        AppDriver.waitFor("the address and freight", () -> view(prepare, R.id.tv_commit_order).isEnabled()
                && AppDriver.backend().calls("GET product/order/{transactionId}/freight") > 0);
        AppDriver.idle(500);
        return prepare;
    }

    /**
     * Taps commit and waits until the payment screen is on top.
     */
    private PayChannelFragment placeOrder(GoodsPrepareFragment prepare) {
        AppDriver.click(view(prepare, R.id.tv_commit_order));
        return top(PayChannelFragment.class);
    }

    /**
     * Opens the coupon dialog and picks it from the order screen's child fragments; only one still
     * added counts, and the last match wins, since an earlier closed dialog may still be listed.
     */
    private RecyclerView openCoupons(GoodsPrepareFragment prepare) {
        AppDriver.click(view(prepare, R.id.ly_coupon));
        AppDriver.idle(300);
        CouponOrderDialog dialog = null;
        for (Fragment f : prepare.getChildFragmentManager().getFragments()) {
            if (f instanceof CouponOrderDialog && f.isAdded()) {
                dialog = (CouponOrderDialog) f;
            }
        }
        assertNotNull(dialog);
        return dialog.getDialog().findViewById(R.id.recycler_view);
    }

    /**
     * Finds the prepared order among the screen's arguments by type rather than by key, and fails
     * the test when none is there.
     */
    private static String transaction(GoodsPrepareFragment prepare) {
        for (String key : prepare.getArguments().keySet()) {
            if (prepare.getArguments().get(key) instanceof GoodsPrepareBean.DataBean) {
                return ((GoodsPrepareBean.DataBean) prepare.getArguments().get(key)).getTransactionId();
            }
        }
        throw new AssertionError("no prepared order");
    }

    /**
     * The top screen is taken to be the last fragment of the activity's manager; the wait needs it
     * to be of the asked type and to have a view.
     */
    private <T extends Fragment> T top(Class<T> type) {
        AppDriver.waitFor(type.getSimpleName(), () -> {
            List<Fragment> all = main.getSupportFragmentManager().getFragments();
            return !all.isEmpty() && type.isInstance(all.get(all.size() - 1)) && all.get(all.size() - 1).getView() != null;
        });
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        return type.cast(all.get(all.size() - 1));
    }

    /** A view of the order screen, its list scrolled so that header, orders and footer are laid out. */
    private static View view(GoodsPrepareFragment prepare, int id) {
        // Scrolls to positions 0 to 9 in turn until the id is laid out; returns null if it is
        // still missing after ten positions, and text would then throw.
        View found = prepare.getView().findViewById(id);
        for (int i = 0; found == null && i < 10; i++) {
            RecyclerView list = prepare.getView().findViewById(R.id.recycler_goods);
            list.scrollToPosition(i);
            AppDriver.idle(100);
            found = prepare.getView().findViewById(id);
        }
        return found;
    }

    private static String text(GoodsPrepareFragment prepare, int id) {
        return ((TextView) view(prepare, id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first so the holder at position is bound; unbound positions have no holder.
        list.scrollToPosition(position);
        AppDriver.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
