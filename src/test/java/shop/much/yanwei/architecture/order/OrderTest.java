/*
 * Drives the customer's order screens through the app's own views under Robolectric and checks
 * both what they show and the order and refund fields that OrderRoutes holds afterwards. Each test
 * logs in, resets the routes, enters through an entry of the Mine tab, then taps rows, buttons and
 * dialogs. The private helpers find the topmost fragment, wait until a page's list holds an
 * expected number of orders, and reduce a row to its state plus its visible button labels, so a
 * whole card compares as one string. Lookups that depend on loading go through AppDriver.waitFor,
 * since the screens fill in asynchronously.
 */
package shop.much.yanwei.architecture.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.m7.imkfsdk.KfStartHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.MineFragment;
import shop.much.yanwei.architecture.order.bean.OrderItemBean;
import shop.much.yanwei.dialog.ConfirmDialog;
import shop.much.yanwei.dialog.RefundSelectDialog;
import shop.much.yanwei.dialog.ReturnTipsDialog;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.widget.UploadFileView;
import standin.backend.OrderRoutes;

/**
 * Orders and their buttons, order search, the after-sale list and refund detail, applying for
 * after-sale, and the negotiation history. The customer's seed orders: O1001 to pay,
 * O1002 to send (2 T恤), O1003 to receive, O1004 done (R1001 open, R1002 refunded).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private MainActivity main;

    @Before
    public void login() throws Exception {
        main = AppDriver.loginAs(AppDriver.CUSTOMER);
        // Runs after login on every test, so each one starts again from the four seed orders
        // whatever an earlier test cancelled, confirmed or refunded.
        OrderRoutes.reset();
    }

    @Test
    public void everyOrderShowsItsStateAndButtonsAndCancellingIsKept() {
        OrderMainFragment orders = fromMine(R.id.tv_all_order, OrderMainFragment.class);
        // Waits until the shown page holds all four seed orders before reading any row.
        RecyclerView all = list(orders, 4);
        assertEquals("[O1001, O1002, O1003, O1004]", ids(all).toString());
        // A card reads as the state text, one space, then the visible buttons in row order.
        assertEquals("待付款 [取消订单, 立即支付]", card(all, 0));
        assertEquals("待发货 [申请售后]", card(all, 1));
        assertEquals("待收货 [查看物流, 确认收货, 申请售后]", card(all, 2));
        assertEquals("已完成 [查看物流, 评价]", card(all, 3));

        // Goes back so the Mine entries can be tapped again; the idle lets the back navigation
        // settle first.
        main.onBackPressed();
        AppDriver.idle(300);
        RecyclerView toPay = list(fromMine(R.id.layout_wait_pay, OrderMainFragment.class), 1);
        // buttons() also counts hidden buttons, so this index is into all of the row's buttons,
        // not only the visible ones.
        AppDriver.click(buttons(row(toPay, 0)).get(0));
        AppDriver.click(AppDriver.shown(ConfirmDialog.class).findViewById(R.id.base_dialog_sure));
        // The 待付款 page reloads after the cancel, and the closed order drops out of it; until then
        // the old row is still there.
        AppDriver.waitFor("the cancelled order gone", () -> ids(toPay).isEmpty());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The cancel must also reach the order on the routes' side, not just the list.
        assertEquals("Closed", OrderRoutes.orderField("O1001", "orderState"));

        main.onBackPressed();
        AppDriver.idle(300);
        RecyclerView again = list(fromMine(R.id.tv_all_order, OrderMainFragment.class), 4);
        // A closed order keeps its row but shows no buttons at all.
        assertEquals("已关闭 []", card(again, 0));
        AppDriver.click(row(again, 0));
        OrderDetailFragment detail = top(OrderDetailFragment.class);
        AppDriver.waitFor("the closed order's detail", () -> text(detail.getView(), R.id.tv_order_state).equals("已关闭"));
    }

    @Test
    public void confirmingReceiptMovesTheOrderOnAndAPushOpensItsDetail() {
        RecyclerView toReceive = list(fromMine(R.id.layout_wait_accept, OrderMainFragment.class), 1);
        // Index 1 counts hidden buttons as well, as in the first test.
        AppDriver.click(buttons(row(toReceive, 0)).get(1));
        AppDriver.click(AppDriver.shown(ConfirmDialog.class).findViewById(R.id.base_dialog_sure));
        AppDriver.waitFor("the received order gone", () -> ids(toReceive).isEmpty());
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());

        Map<String, String> push = new HashMap<>();
        push.put("type", "50");
        push.put("orderId", "O1003");
        // Posted sticky, so a subscriber that registers after the post still receives the map; it
        // carries a type and the order id as a push would.
        EventBus.getDefault().postSticky(push);
        OrderDetailFragment detail = top(OrderDetailFragment.class);
        // O1003 reads 已完成 here because its receipt was confirmed above.
        AppDriver.waitFor("the detail", () -> text(detail.getView(), R.id.tv_order_state).equals("已完成"));
        assertEquals("物流：顺丰速运 SF1234567890", text(detail.getView(), R.id.tv_track));
        assertEquals("¥99.00", text(detail.getView(), R.id.tv_actual_amount));
    }

    @Test
    public void theDetailsCustomerServiceStartsTheChatWithTheOrder() {
        AppDriver.click(row(list(fromMine(R.id.layout_wait_pay, OrderMainFragment.class), 1), 0));
        OrderDetailFragment detail = top(OrderDetailFragment.class);
        AppDriver.waitFor("the detail", () -> text(detail.getView(), R.id.tv_order_state).equals("待付款"));
        // Granted before the tap, so the customer service path does not stop at a permission
        // request.
        shadowOf(main.getApplication()).grantPermissions(CustomerUtil.permissions);
        AppDriver.click(detail.getView().findViewById(R.id.tv_customer_service));
        // KfStartHelper keeps the last chat it started, which shows which order went with it.
        assertEquals("O1001", KfStartHelper.getLastStarted().orderId);
    }

    @Test
    public void detailShowsTheOrderAndAnAppliedAfterSaleIsKept() throws Exception {
        RecyclerView toSend = list(fromMine(R.id.layout_wait_send, OrderMainFragment.class), 1);
        AppDriver.click(row(toSend, 0));
        OrderDetailFragment detail = top(OrderDetailFragment.class);
        // Read before the wait, but only inspected after the detail has loaded.
        View goods = detail.getView().findViewById(R.id.layout_goods);
        AppDriver.waitFor("the detail", () -> text(detail.getView(), R.id.tv_order_state).equals("待发货"));
        assertEquals("王小明  13800000001", text(detail.getView(), R.id.tv_receiver));
        assertEquals("¥178.00", text(detail.getView(), R.id.tv_actual_amount));
        // getChildAt(0) is the first goods line of O1002; before any request it offers only 申请售后.
        assertEquals("[申请售后]", visible(buttons(((ViewGroup) goods).getChildAt(0))).toString());

        AppDriver.click(visibleButton(goods, "申请售后"));
        OrderApplySaleFragment apply = top(OrderApplySaleFragment.class);
        // The refundable amount equals the order's paid amount, 178.00.
        AppDriver.waitFor("the refundable amount", () -> text(apply.getView(), R.id.tv_money).equals("¥178.00"));
        AppDriver.click(apply.getView().findViewById(R.id.goods_return_sure));
        // Submitting before any reason is chosen is refused with this toast and sends nothing.
        assertEquals("请完善退货信息！", ShadowToast.getTextOfLatestToast());

        AppDriver.click(apply.getView().findViewById(R.id.tab1));
        ViewGroup choices = AppDriver.shown(RefundSelectDialog.class).findViewById(R.id.layout_items);
        // The first selector offers exactly one choice here.
        assertEquals(1, choices.getChildCount());
        AppDriver.click(choices.getChildAt(0));
        AppDriver.click(apply.getView().findViewById(R.id.tab2));
        AppDriver.click(((ViewGroup) AppDriver.shown(RefundSelectDialog.class).findViewById(R.id.layout_items)).getChildAt(0));
        ((EditText) apply.getView().findViewById(R.id.editText)).setText("不想要了");
        ((UploadFileView) apply.getView().findViewById(R.id.uploadfileview)).addImage(photo());
        AppDriver.click(apply.getView().findViewById(R.id.goods_return_sure));
        AppDriver.waitFor("the request sent", () -> AppDriver.shown(ReturnTipsDialog.class) != null);
        AppDriver.click(AppDriver.shown(ReturnTipsDialog.class).findViewById(R.id.tv_sure));
        // After the tips dialog the detail reloads, and the goods line now shows 查看售后 ahead of
        // 申请售后.
        AppDriver.waitFor("the detail read again", () -> visible(buttons(((ViewGroup) goods).getChildAt(0))).toString().equals("[查看售后, 申请售后]"));
        // The picture added above must have gone out as an upload.
        assertTrue(AppDriver.backend().calls("POST mb/ca/v1/attachments/SalesReturn") > 0);
        assertEquals("notReceived", OrderRoutes.refundField("O1002", "goodsState"));
    }

    @Test
    public void afterSaleListRevokesAndTheDetailShowsTheRefundAndItsHistory() {
        OrderSaleMainFragment sale = fromMine(R.id.layout_sale, OrderSaleMainFragment.class);
        RecyclerView open = list(sale, 1);
        // Only O1004 has an open request among the seed orders.
        assertEquals("[O1004]", ids(open).toString());
        assertEquals("等待商家退款", text(row(open, 0), R.id.tv_refund_state));
        assertEquals("[撤销申请, 售后详情]", visible(buttons(row(open, 0))).toString());
        // Button 0 is 撤销申请; the confirm dialog is taken as the latest one shown.
        AppDriver.click(buttons(row(open, 0)).get(0));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_sure));
        AppDriver.waitFor("the revoked request gone", () -> ids(open).isEmpty());
        assertEquals("申请已撤销", ShadowToast.getTextOfLatestToast());

        ((android.support.v4.view.ViewPager) sale.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // page 1 is compared with the fragment's index in the child fragment manager's list, and
        // the page must hold both finished requests.
        RecyclerView done = pageList(sale, 1, 2);
        assertEquals("退款关闭", text(row(done, 0), R.id.tv_refund_state));
        assertEquals("退款成功", text(row(done, 1), R.id.tv_refund_state));
        assertEquals("[售后详情]", visible(buttons(row(done, 1))).toString());

        // 售后详情 is the only button on this row, so index 0 opens the refund detail.
        AppDriver.click(buttons(row(done, 1)).get(0));
        OrderRefundDetailFragment detail = top(OrderRefundDetailFragment.class);
        AppDriver.waitFor("the refund", () -> text(detail.getView(), R.id.refund_status_tv).equals("退款成功"));
        assertEquals("¥89.00", text(detail.getView(), R.id.refund_money_tv));
        assertEquals("退款退货", text(detail.getView(), R.id.refund_way_tv));
        // A finished refund can no longer be revoked.
        assertEquals(View.GONE, detail.getView().findViewById(R.id.revoke_btn).getVisibility());

        AppDriver.click(detail.getView().findViewById(R.id.consult_history));
        ConsultHistoryFragment history = top(ConsultHistoryFragment.class);
        RecyclerView steps = history.getView().findViewById(R.id.recycler_view);
        // The negotiation history lists four steps for this refund.
        AppDriver.waitFor("the negotiation", () -> steps.getAdapter().getItemCount() == 4);
    }

    @Test
    public void searchFindsOrdersByGoodsTitleAndKeepsTheKeyword() {
        OrderMainFragment orders = fromMine(R.id.tv_all_order, OrderMainFragment.class);
        AppDriver.click(orders.getView().findViewById(R.id.title_right));
        OrderSearchFragment search = top(OrderSearchFragment.class);
        EditText edit = search.getView().findViewById(R.id.search_edit);
        // Robolectric keeps its own record of the focused view: the tap on the field
        org.robolectric.Shadows.shadowOf(main).setCurrentFocus(edit);
        edit.setText("保温杯");
        // Enter on the field starts the search and opens the result screen.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        OrderSearchResultFragment result = top(OrderSearchResultFragment.class);
        // The recycler is checked for null first, because the result screen may not have built its
        // list yet.
        AppDriver.waitFor("the results", () -> result.getView().findViewById(R.id.recycler) != null
                && ids(result.getView().findViewById(R.id.recycler)).size() == 2);
        assertEquals("[O1001, O1004]", ids(result.getView().findViewById(R.id.recycler)).toString());
        main.onBackPressed();
        AppDriver.idle(500);
        // Back on the search screen, the keyword used now stands as the one entry of the history.
        AppDriver.waitFor("the keyword in the history", () -> ((ViewGroup) search.getView().findViewById(R.id.fluid_layout)).getChildCount() == 1);
    }

    /** Taps an entry of the Mine tab and returns the screen it opens. */
    private <T extends Fragment> T fromMine(int id, Class<T> type) {
        // Tab index 4 holds the Mine screen whose entries are tapped.
        MainFragment mainFragment = AppDriver.tab(main, 4);
        View mine = mainFragment.findChildFragment(MineFragment.class).getView();
        AppDriver.click(mine.findViewById(id));
        return top(type);
    }

    private <T extends Fragment> T top(Class<T> type) {
        // The topmost screen is the last fragment in the activity's manager; waiting until it has
        // a view means its layout exists before callers look inside it.
        AppDriver.waitFor(type.getSimpleName(), () -> {
            List<Fragment> all = main.getSupportFragmentManager().getFragments();
            return !all.isEmpty() && type.isInstance(all.get(all.size() - 1)) && all.get(all.size() - 1).getView() != null;
        });
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        return type.cast(all.get(all.size() - 1));
    }

    /** The shown page's order list of a tabbed screen, once it holds that many orders. */
    private static RecyclerView list(Fragment screen, int size) {
        return pageList(screen, -1, size);
    }

    private static RecyclerView pageList(Fragment screen, int page, int size) {
        // A one-slot array, because the lambda cannot assign a local variable.
        RecyclerView[] found = new RecyclerView[1];
        AppDriver.waitFor(size + " orders", () -> {
            for (Fragment f : screen.getChildFragmentManager().getFragments()) {
                // Only the page the user sees counts, and page -1 accepts any index; if several
                // pages match, the last one wins.
                if (f.getView() != null && f.getUserVisibleHint() && (page < 0 || screen.getChildFragmentManager().getFragments().indexOf(f) == page)) {
                    RecyclerView r = f.getView().findViewById(R.id.recycler);
                    // Size is compared exactly, so a list still loading or already refreshed to
                    // another count keeps the wait going.
                    if (ids(r).size() == size) {
                        found[0] = r;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's data in its order, so every order counts even if its row is not laid
        // out.
        for (OrderItemBean o : ((com.chad.library.adapter.base.BaseQuickAdapter<OrderItemBean, ?>) list.getAdapter()).getData()) {
            ids.add(o.getOrderId());
        }
        return ids;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows not bound, so the row is scrolled
        // into view and laid out first.
        list.scrollToPosition(position);
        AppDriver.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String card(RecyclerView list, int position) {
        View row = row(list, position);
        // btn_view holds the order-level buttons, apart from those on goods lines.
        return text(row, R.id.tv_order_state) + " " + visible(buttons(row.findViewById(R.id.btn_view)));
    }

    /** The order buttons (TextViews of OrderGoodsBtnView rows) under a view, in order. */
    private static List<TextView> buttons(View in) {
        List<TextView> found = new ArrayList<>();
        // Stops at an OrderGoodsBtnView and takes its direct children as the buttons; other groups
        // are searched depth first, so buttons come out in layout order.
        if (in instanceof shop.much.yanwei.inflater.OrderGoodsBtnView) {
            for (int i = 0; i < ((ViewGroup) in).getChildCount(); i++) {
                found.add((TextView) ((ViewGroup) in).getChildAt(i));
            }
        } else if (in instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) in).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) in).getChildAt(i)));
            }
        }
        return found;
    }

    private static List<String> visible(List<TextView> buttons) {
        List<String> names = new ArrayList<>();
        for (TextView b : buttons) {
            // isShown also needs every ancestor visible, so buttons inside a hidden container drop
            // out even if they are VISIBLE themselves.
            if (b.getVisibility() == View.VISIBLE && b.isShown()) {
                names.add(b.getText().toString());
            }
        }
        return names;
    }

    private static View visibleButton(View in, String name) {
        for (TextView b : buttons(in)) {
            // Returns the first shown match; a hidden button with the same label is passed over.
            if (b.isShown() && b.getText().toString().equals(name)) {
                return b;
            }
        }
        throw new AssertionError("no button " + name);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A picture on the device's storage, as the camera would leave it. */
    private static String photo() throws Exception {
        // Written to the same file on each call, so a second call overwrites the first picture.
        File file = new File(Environment.getExternalStorageDirectory(), "return.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 by 4 bitmap is enough for a valid PNG; the quality argument has no effect on
            // lossless PNG output.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
