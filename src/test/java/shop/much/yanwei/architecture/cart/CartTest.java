/*
 * Robolectric tests of the cart tab. They cover lines grouped under shop headers, checking a line,
 * a shop or all, quantity limits, sold-out lines, changing a line's SKU, deleting, and checkout.
 * open logs in, resets the cart data through CartRoutes and waits for the lines. Its fields main
 * and car are what every helper reads, so it, or the same assignments, must run first. Most
 * actions go through tapAndReload: it keeps the adapter's current data list and waits until the
 * adapter holds a different list object, which means the cart was read again. The totals follow
 * from the cart data. ct1 costs 89 and ct2 99. ct3 costs 49 each, so 98 for two, and 89 + 98 =
 * 187.
 */
package shop.much.yanwei.architecture.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.CarFragment;
import shop.much.yanwei.architecture.ShopFragment;
import shop.much.yanwei.architecture.cart.adapter.CartAdapter;
import shop.much.yanwei.architecture.cart.entity.CartSectionBean;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.widget.ChangeGoodsNumDailog;
import standin.backend.CartRoutes;

/** View and edit the cart, and check out from it; the customer's seed cart: ct1 白色 x1 and
 *  ct3 保温杯 x2 checked, ct2 黑色 x1 (stock 2) not. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Set by open, or directly by a test; null until then.
     */
    private MainActivity main;
    private CarFragment car;

    /** Logs in and opens the cart tab on the seed cart of this phone. */
    private void open(String phone) throws Exception {
        main = AppDriver.loginAs(phone);
        // The reset runs after login, so every test starts from the same cart whatever earlier
        // tests changed.
        CartRoutes.reset();
        car = AppDriver.tab(main, 3).findChildFragment(CarFragment.class);
        // Both must be present: the lines can show before the total is filled in.
        AppDriver.waitFor("the cart lines", () -> !lines().isEmpty() && !total().isEmpty());
    }

    @Test
    public void showsTheLinesByShopWithTheTotalOfTheCheckedOnes() throws Exception {
        open(AppDriver.CUSTOMER);
        // Adapter position 0 is the shop header and the lines follow it.
        CartSectionBean header = adapter().getData().get(0);
        assertTrue(header.isHeader);
        assertEquals("华成飞自营", header.header);
        assertEquals("颜色:白色", text(row("ct1"), R.id.item_sku));
        assertEquals("2", text(row("ct3"), R.id.edit_count));
        assertEquals("¥187.00", total());
        assertEquals("已优惠：30.00", text(car.getView(), R.id.discount_price));
        // The last adapter item is the guess-you-like section, whose goods load separately.
        View guessLike = row(adapter().getData().size() - 1);
        assertEquals("你可能还喜欢", text(guessLike, R.id.tv_header));
        AppDriver.waitFor("guess-you-like goods", () ->
                ((RecyclerView) guessLike.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void selectingALineAShopOrAllMovesTheTotalAndIsKept() throws Exception {
        open(AppDriver.CUSTOMER);
        // Checking ct2 adds 99: 187 + 99 = 286.
        tapAndReload(row("ct2").findViewById(R.id.shop_child_cb));
        AppDriver.waitFor("the total of three lines", () -> total().equals("¥286.00"));
        // All of the customer's lines are in this one shop, so unchecking its header unchecks
        // every line and the total becomes ¥0.
        tapAndReload(row(0).findViewById(R.id.shop_group_cb));
        assertEquals("¥0", total());
        tapAndReload(car.getView().findViewById(R.id.select_all_btn));
        AppDriver.waitFor("all checked again", () -> total().equals("¥286.00"));
        // Unchecking ct1 leaves ct2 and ct3. Switching to tab 2 and back makes the cart be read
        // again, and the checks must come back from the server as 99 + 98 = 197.
        tapAndReload(row("ct1").findViewById(R.id.shop_child_cb));
        List<CartSectionBean> shown = adapter().getData();
        AppDriver.tab(main, 2);
        AppDriver.tab(main, 3);
        // The comparison is by identity: a new list object means the cart was fetched again.
        AppDriver.waitFor("the cart read again", () -> adapter().getData() != shown);
        List<String> checked = new ArrayList<>();
        for (CartSectionBean item : adapter().getData()) {
            if (!item.isHeader && item.t != null && item.t.isChecked()) {
                checked.add(item.t.getSid());
            }
        }
        assertEquals("[ct2, ct3]", checked.toString());
        AppDriver.waitFor("their total", () -> total().equals("¥197.00"));
    }

    @Test
    public void quantityChangesWithinTheStockAndPastItTheLimitMessage() throws Exception {
        open(AppDriver.CUSTOMER);
        // ct2 has stock 2, so one add reaches the stock and the add button is disabled.
        tapAndReload(row("ct2").findViewById(R.id.tv_add));
        assertEquals("2", text(row("ct2"), R.id.edit_count));
        assertFalse(row("ct2").findViewById(R.id.tv_add).isEnabled());
        // ct3 drops to one cup while ct2 stays unchecked: 89 + 49 = 138.
        tapAndReload(row("ct3").findViewById(R.id.tv_minus));
        AppDriver.waitFor("the total of one cup", () -> total().equals("¥138.00"));

        // Typing 5 in the quantity dialog, above ct2's stock of 2, shows the limit toast and
        // leaves the dialog open.
        AppDriver.click(row("ct2").findViewById(R.id.edit_count));
        ChangeGoodsNumDailog dialog = AppDriver.shown(ChangeGoodsNumDailog.class);
        ((EditText) dialog.findViewById(R.id.num)).setText("5");
        AppDriver.click(dialog.findViewById(R.id.dialog_confirm_sure));
        assertEquals("购买数量不能超过限购数量", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aSoldOutLineCannotBeCheckedOrCountedAndItsShopCountsAsDone() throws Exception {
        // Stock is kept across tests, so the finally block puts the cup back to 30.
        CartRoutes.setStock("k2001", 0); // the cup sold out
        try {
            open(AppDriver.CUSTOMER);
            View cup = row("ct3");
            assertEquals(View.VISIBLE, cup.findViewById(R.id.sale_over_layout).getVisibility());
            // A sold-out line hides its quantity control and its checkbox takes no clicks.
            assertEquals(View.INVISIBLE, cup.findViewById(R.id.goods_num_view).getVisibility());
            assertFalse(cup.findViewById(R.id.shop_child_cb).isClickable());
            tapAndReload(row("ct2").findViewById(R.id.shop_child_cb));
            // Only the two shirts count: 89 + 99 = 188. The shop header is checked even though its
            // sold-out cup is not.
            AppDriver.waitFor("the two shirts", () -> total().equals("¥188.00"));
            assertTrue(adapter().getData().get(0).getCartBean().isChecked());
        } finally {
            CartRoutes.setStock("k2001", 30);
        }
    }

    @Test
    public void selectAllComesBackWhenASoldOutCartIsReadAgainWithStock() throws Exception {
        // Each SKU's stock at index i is restored from stock[i].
        String[] skus = {"k1001", "k1002", "k2001"};
        int[] stock = {50, 2, 30};
        View selectAll;
        main = AppDriver.loginAs(AppDriver.CUSTOMER); // starts the stand-in
        try {
            for (String sku : skus) {
                CartRoutes.setStock(sku, 0);
            }
            CartRoutes.reset();
            car = AppDriver.tab(main, 3).findChildFragment(CarFragment.class);
            // With every SKU at zero, all three lines are sold out and select-all is disabled.
            AppDriver.waitFor("the sold-out lines", () -> lines().size() == 3);
            selectAll = car.getView().findViewById(R.id.select_all_btn);
            assertFalse(selectAll.isEnabled());
        } finally {
            for (int i = 0; i < skus.length; i++) {
                CartRoutes.setStock(skus[i], stock[i]);
            }
        }
        List<CartSectionBean> shown = adapter().getData();
        AppDriver.tab(main, 2);
        AppDriver.tab(main, 3);
        AppDriver.waitFor("the cart read again", () -> adapter().getData() != shown);
        assertTrue(selectAll.isEnabled());
    }

    @Test
    public void anotherSkuChosenInTheSpecificationPopupReplacesTheLine() throws Exception {
        open(AppDriver.CUSTOMER);
        // title_right switches the cart into edit mode. The SKU area opens the specification popup
        // after this tap, and balance_btn deletes instead of checking out.
        tap(car.getView().findViewById(R.id.title_right));
        AppDriver.click(row("ct1").findViewById(R.id.item_sku_layout));
        AppDriver.waitFor("the specification popup", () -> popup() != null && popup().isShowing());
        // The option is found by its text, since the popup's options have no fixed ids.
        AppDriver.click(find(popup().getContentView(), "黑色"));
        tapAndReload(popup().getContentView().findViewById(R.id.tv_buy));
        assertFalse(popup().isShowing());
        assertEquals("颜色:黑色", text(row("ct1"), R.id.item_sku));
        // The black SKU of ct1 costs 99: 99 + 98 = 197.
        AppDriver.waitFor("the new price in the total", () -> total().equals("¥197.00"));
    }

    /** A line whose stock is exactly its minimum can still be bought from the specification popup. */
    @Test
    public void theSpecificationPopupOfALineWithStockEqualToItsMinimumCanBuy() throws Exception {
        AppDriver.backend(); // the stand-in is up before its stock is set
        // A stock of one is also the smallest quantity allowed, so the popup's buy button must
        // still be enabled.
        CartRoutes.setStock("k1001", 1); // one white shirt left, the least one may buy
        try {
            open(AppDriver.CUSTOMER);
            tap(car.getView().findViewById(R.id.title_right));
            AppDriver.click(row("ct1").findViewById(R.id.item_sku_layout));
            AppDriver.waitFor("the specification popup", () -> popup() != null && popup().isShowing());
            assertTrue(popup().getContentView().findViewById(R.id.tv_buy).isEnabled());
        } finally {
            CartRoutes.setStock("k1001", 50);
        }
    }

    @Test
    public void deletingEveryLineShowsTheEmptyCartWhoseLinkOpensTheShopTab() throws Exception {
        open(AppDriver.CUSTOMER);
        // A line's own delete button removes ct2 and leaves two lines.
        tapAndReload(row("ct2").findViewById(R.id.delete_btn));
        assertEquals(2, lines().size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        tap(car.getView().findViewById(R.id.title_right));
        // ct1 and ct3 are both checked, so the first select-all tap unchecks everything and delete
        // is refused; the second tap checks all again.
        tapAndReload(car.getView().findViewById(R.id.select_all_btn));
        tap(car.getView().findViewById(R.id.balance_btn));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        tapAndReload(car.getView().findViewById(R.id.select_all_btn));
        tap(car.getView().findViewById(R.id.balance_btn));
        AppDriver.click(AppDriver.shown(ConfirmDialog.class).findViewById(R.id.base_dialog_sure));
        // The empty cart is itself an adapter row with the empty layout visible.
        AppDriver.waitFor("the empty cart", () -> lines().isEmpty() && adapter().getItemCount() > 0
                && row(0).findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        // The empty cart's button switches the main screen to the shop tab, so the cart fragment
        // is hidden.
        AppDriver.click(row(0).findViewById(R.id.empty_operate_btn));
        AppDriver.idle(300);
        assertTrue(((MainFragment) car.getParentFragment()).findChildFragment(ShopFragment.class).isVisible());
        assertFalse(car.isVisible());
    }

    @Test
    public void checkoutOpensTheOrderScreenWithTheCheckedLinesAndWithoutAChoiceSaysSo() throws Exception {
        open(AppDriver.CUSTOMER);
        tap(car.getView().findViewById(R.id.balance_btn));
        AppDriver.waitFor("the order screen", () -> prepare() != null);
        // The order screen gets the checked lines only, ct1 as k1001 x1 and ct3 as k2001 x2, at
        // the cart's total of 187.00.
        assertEquals("187.00", prepared().getAmount());
        List<String> skus = new ArrayList<>();
        for (GoodsPrepareBean.DataBean.OrdersBean order : prepared().getOrders()) {
            for (GoodsPrepareBean.DataBean.OrdersBean.SpusBean spu : order.getSpus()) {
                skus.add(spu.getSkuSid() + " x" + spu.getNumber());
            }
        }
        assertEquals("[k1001 x1, k2001 x2]", skus.toString());
        main.onBackPressed();
        AppDriver.idle(300);
        // ct2 starts unchecked, so the first tap checks every line and the second unchecks all.
        // Checkout then asks for a choice.
        tap(car.getView().findViewById(R.id.select_all_btn));
        AppDriver.waitFor("every line checked", () -> adapter().getData().stream()
                .allMatch(item -> item.isHeader || item.t == null || item.t.isChecked()));
        tap(car.getView().findViewById(R.id.select_all_btn));
        AppDriver.waitFor("no line checked", () -> adapter().getData().stream()
                .noneMatch(item -> !item.isHeader && item.t != null && item.t.isChecked()));
        tap(car.getView().findViewById(R.id.balance_btn));
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachShopIsASectionOfItsOwnAndAnOrderOfItsOwn() throws Exception {
        open(AppDriver.EMPLOYEE);
        // In the employee's cart the first shop has one line, so the second shop's header is at
        // position 2.
        assertEquals("海外旗舰店", adapter().getData().get(2).header);
        tapAndReload(row(2).findViewById(R.id.shop_group_cb));
        // Checking the second shop adds it to the first shop's 89: 89 + 516 = 605.
        AppDriver.waitFor("both shops in the total", () -> total().equals("¥605.00"));
        tap(car.getView().findViewById(R.id.balance_btn));
        AppDriver.waitFor("the order screen", () -> prepare() != null);
        List<String> orders = new ArrayList<>();
        for (GoodsPrepareBean.DataBean.OrdersBean order : prepared().getOrders()) {
            orders.add(order.getMerchantName() + " " + order.getAmount());
        }
        // One order is built per shop, each with its own amount.
        assertEquals("[华成飞自营 89.00, 海外旗舰店 516.00]", orders.toString());
    }

    /** Taps a view the app listens to, then waits until the cart list has been read again. */
    private void tapAndReload(View view) {
        // The current list is kept so the wait can tell when the adapter holds a new one.
        List<CartSectionBean> shown = adapter().getData();
        tap(view);
        AppDriver.waitFor("the cart read again", () -> adapter().getData() != shown);
    }

    /** A tap, then the looper runs (ButterKnife takes one click at a time until its post runs). */
    private static void tap(View view) {
        AppDriver.click(view);
        AppDriver.idle(100);
    }

    /** The prepared order the order screen was opened with. */
    private GoodsPrepareBean.DataBean prepared() {
        // The arguments are scanned by value type, so the key the order screen stores the data
        // under does not matter.
        for (String key : prepare().getArguments().keySet()) {
            if (prepare().getArguments().get(key) instanceof GoodsPrepareBean.DataBean) {
                return (GoodsPrepareBean.DataBean) prepare().getArguments().get(key);
            }
        }
        return null;
    }

    private static PopupWindow popup() {
        // The popup shown most recently anywhere in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view under this one showing exactly this text. */
    private static View find(View in, String text) {
        // Depth first: the first match in child order wins, and the search checks the view itself
        // before its children.
        if (in instanceof TextView && text.equals(((TextView) in).getText().toString())) {
            return in;
        }
        // The instanceof check in the loop condition stops the loop at once for views that have no
        // children.
        for (int i = 0; in instanceof ViewGroup && i < ((ViewGroup) in).getChildCount(); i++) {
            View found = find(((ViewGroup) in).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private GoodsPrepareFragment prepare() {
        return (GoodsPrepareFragment) main.getSupportFragmentManager()
                .findFragmentByTag(GoodsPrepareFragment.class.getName());
    }

    private CartAdapter adapter() {
        return (CartAdapter) ((RecyclerView) car.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    private String total() {
        return text(car.getView(), R.id.total_price);
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The sids of the goods rows shown. */
    private List<String> lines() {
        List<String> sids = new ArrayList<>();
        for (CartSectionBean item : adapter().getData()) {
            if (!item.isHeader && item.t != null) {
                sids.add(item.t.getSid());
            }
        }
        return sids;
    }

    private View row(String sid) {
        for (int i = 0; i < adapter().getData().size(); i++) {
            CartSectionBean item = adapter().getData().get(i);
            if (!item.isHeader && item.t != null && sid.equals(item.t.getSid())) {
                return row(i);
            }
        }
        // A sid with no row fails the test right away instead of returning null.
        throw new AssertionError("no row " + sid);
    }

    /** The laid-out row at this adapter position (scrolled into view). */
    private View row(int position) {
        RecyclerView list = car.getView().findViewById(R.id.recycler_view);
        // The scroll and idle make a view holder exist for the position; without them
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(position);
        AppDriver.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
