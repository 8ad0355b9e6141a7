/*
 * Tests two coupon flows on the customer's screens under Robolectric: claiming a coupon from the
 * goods-detail coupon dialog, and listing, sorting and filtering the goods of a coupon reached
 * from the mine tab. The helpers find rows by their visible text through GoodsSearchTest.find and
 * poll with AppDriver.waitFor, so each assertion runs only after the load it depends on has
 * reached the views. The claim test closes and reopens the dialog, so the claimed state is read
 * from a newly built list. The goods test counts backend requests on the coupon's spu route to
 * tell when a re-sort has been fetched.
 */
package shop.much.yanwei.architecture.shop;

import static org.junit.Assert.assertEquals;
import static shop.much.yanwei.architecture.shop.GoodsDetailTest.text;
import static shop.much.yanwei.architecture.shop.GoodsSearchTest.find;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.coupon.adapter.CouponGoodsAdapter;
import shop.much.yanwei.architecture.shop.coupon.bean.CouponGoodsBean;
import shop.much.yanwei.architecture.shop.coupon.fragment.CouponDetailFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;

/** Claim a coupon on the goods detail, and the goods of a coupon; the customer holds 通用券 (cp2). */
@RunWith(RobolectricTestRunner.class)
public class CouponGoodsTest {

    /** The claim button of the coupon row with this name, in the shown list. */
    private static View button(View list, String name) {
        // Wait first, because the rows arrive asynchronously and find returns null until the name
        // is shown; the walk below needs a real view to start from.
        AppDriver.waitFor("the coupon " + name, () -> find(list, name) != null);
        View row = find(list, name);
        // Climbs from the matched name up through its ancestors until one contains tv_use_btn,
        // which is the row holding both the name and its button; the name must sit inside such a
        // row, or the climb runs past the list.
        while (row.findViewById(R.id.tv_use_btn) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_use_btn);
    }

    /**
     * Reads a button's caption; the view must be a TextView or the cast throws.
     */
    private static String label(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Taps the coupon area of the detail, idles so the dialog is built, and takes the recycler
     * from the newest dialog Robolectric has recorded, so this dialog must be the last one shown.
     */
    private static View openCoupons(View detail) {
        AppDriver.click(detail.findViewById(R.id.ly_coupon));
        AppDriver.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.recycler_view);
    }

    /**
     * Joins the sids of the adapter data in list order with commas, e.g. g1001 then g1003 gives
     * "g1001,g1003"; an empty adapter gives "", which the goods test treats as not loaded yet.
     */
    private static String sids(CouponDetailFragment screen) {
        StringBuilder s = new StringBuilder();
        RecyclerView list = screen.getView().findViewById(R.id.recycler_view);
        for (CouponGoodsBean goods : ((CouponGoodsAdapter) list.getAdapter()).getData()) {
            s.append(s.length() > 0 ? "," : "").append(goods.getSid());
        }
        return s.toString();
    }

    /**
     * The customer already holds 通用券, so its row reads as claimed before anything is tapped, while
     * the T恤 coupon still offers the claim button.
     */
    @Test
    public void aClaimedCouponShowsAsClaimedAndStaysSo() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        View detail = GoodsDetailTest.openDetail(main, "T恤").getView();
        View list = openCoupons(detail);
        assertEquals("已领取", label(button(list, "通用券")));
        View claim = button(list, "T恤满减券");
        assertEquals("领取", label(claim));
        AppDriver.click(claim);
        // The button is looked up again on each poll because the list may rebind its rows once the
        // claim succeeds.
        AppDriver.waitFor("claimed", () -> "已领取".equals(label(button(list, "T恤满减券"))));

        // Closing and reopening discards the old rows, so the claimed label seen afterwards comes
        // from the coupon data loaded again.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_close));
        AppDriver.idle(500);
        View again = openCoupons(detail);
        AppDriver.waitFor("read back as claimed", () -> "已领取".equals(label(button(again, "T恤满减券"))));
    }

    @Test
    public void aCouponListsItsGoodsSortedAndFiltered() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        // Tab 4 holds the entry to my coupons; the wait covers both attaching the fragment and
        // creating its view, which happen after the click.
        AppDriver.click(AppDriver.tab(main, 4).getView().findViewById(R.id.tv_coupon));
        AppDriver.waitFor("my coupons", () -> main.findFragment(MineCouponFragment.class) != null
                && main.findFragment(MineCouponFragment.class).getView() != null);
        View mine = main.findFragment(MineCouponFragment.class).getView();
        View use = button(mine.findViewById(R.id.recycler_view), "通用券");
        assertEquals("立即使用", label(use));
        AppDriver.click(use);
        // The wait also requires a non-empty sid list, so the price and order asserts below see
        // loaded goods rather than an empty adapter.
        AppDriver.waitFor("the coupon's goods", () -> main.findFragment(CouponDetailFragment.class) != null
                && main.findFragment(CouponDetailFragment.class).getView() != null
                && sids(main.findFragment(CouponDetailFragment.class)).length() > 0);
        CouponDetailFragment screen = main.findFragment(CouponDetailFragment.class);
        assertEquals("20", text(screen.getView(), R.id.tv_price_num));
        assertEquals("g1001,g1003", sids(screen));

        // Remembers how many times the cp2 spu page has been requested, so the next wait can tell
        // when the sort tap has caused a new request.
        int pages = AppDriver.backend().calls("GET promote/coupon/mobile/cp2/spu");
        AppDriver.click(screen.getView().findViewById(R.id.bt_price));
        AppDriver.waitFor("the page sorted by price", () -> AppDriver.backend().calls("GET promote/coupon/mobile/cp2/spu") > pages);
        AppDriver.idle(500);
        // After the first tap on price the order is unchanged, g1001 before g1003, which is the
        // cheapest-first order.
        assertEquals("cheapest first", "g1001,g1003", sids(screen));
        // A second tap on the same button flips the order to dearest first, g1003 before g1001.
        AppDriver.click(screen.getView().findViewById(R.id.bt_price));
        AppDriver.waitFor("dearest first", () -> sids(screen).equals("g1003,g1001"));
        EditText search = screen.getView().findViewById(R.id.mall_search_text);
        search.setText("奶粉");
        // Setting the text alone searches nothing; the editor action with IME_ACTION_SEARCH acts
        // like the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor("only the milk powder", () -> sids(screen).equals("g1003"));
        search.setText("T恤");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView goods = screen.getView().findViewById(R.id.recycler_view);
        // Polls the first bound row's title, since after the new search its holder is recreated
        // and may not exist at first.
        AppDriver.waitFor("the T恤 without the milk powder's cross-border label", () -> goods.findViewHolderForAdapterPosition(0) != null
                && "纯棉圆领T恤".equals(text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.tv_goods_title)));
    }
}
