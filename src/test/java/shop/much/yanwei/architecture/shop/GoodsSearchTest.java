/*
 * Drives the goods search screen and its result screen through the whole app under Robolectric.
 * Helpers open search from main tab index 2, submit words with an Enter key press, and read back
 * the history tags and the goods shown. Tests chain these helpers after a fresh customer login.
 * Result order is compared as one comma-joined string of goods sids, so a single equals checks
 * both content and order, and an empty list reads as "". History is compared through
 * List.toString, which gives text such as "[a, b]".
 */
package shop.much.yanwei.architecture.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.adapter.GoodsSearchAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsContentBean;
import shop.much.yanwei.base.BaseMainFragment;

/** Search with its history, and the results with sort, price filter and the empty state. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

    /** Mall tab, its search bar: the search screen. */
    static GoodsSearchFragment openSearch(MainActivity main) {
        // Index 2 is the third main tab; its view must already exist, since getView() is
        // dereferenced directly.
        AppDriver.click(AppDriver.tab(main, 2).getView().findViewById(R.id.layout_search));
        AppDriver.waitFor("the search screen", () -> main.findFragment(GoodsSearchFragment.class) != null);
        AppDriver.idle(500);
        return main.findFragment(GoodsSearchFragment.class);
    }

    /** Types the words and presses Enter; the result screen once its first page is shown. */
    static GoodsSearchResultFragment search(MainActivity main, GoodsSearchFragment screen, String words) {
        EditText edit = screen.getView().findViewById(R.id.edit_search);
        edit.setText(words);
        // Only a key-down Enter is dispatched, with no key-up, so the search has to start from
        // that single event.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The wait needs the view as well as the fragment, because callers read result.getView()
        // immediately.
        AppDriver.waitFor("the results", () -> main.findFragment(GoodsSearchResultFragment.class) != null
                && main.findFragment(GoodsSearchResultFragment.class).getView() != null);
        AppDriver.idle(1000);
        return main.findFragment(GoodsSearchResultFragment.class);
    }

    /**
     * Reads each tag's item_text in child order, which is the order the history is laid out; with
     * no tags the list is empty.
     */
    private static List<String> history(GoodsSearchFragment screen) {
        TagFlowLayout tags = screen.getView().findViewById(R.id.id_flowlayout);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(((TextView) tags.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
        }
        return words;
    }

    /**
     * Joins each goods' getSid() with commas and no spaces: goods g1001, g1002 and g1003 give
     * "g1001,g1002,g1003", and an empty adapter gives "".
     */
    private static String titles(GoodsSearchResultFragment result) {
        StringBuilder s = new StringBuilder();
        RecyclerView list = result.getView().findViewById(R.id.goods_recycler_view);
        for (GoodsContentBean goods : ((GoodsSearchAdapter) list.getAdapter()).getData()) {
            s.append(s.length() > 0 ? "," : "").append(goods.getSid());
        }
        return s.toString();
    }

    /**
     * Taps the back control with the given id on the fragment of that class, then pauses so the
     * next lookup sees the screen underneath.
     */
    private static void back(MainActivity main, Class<? extends BaseMainFragment> screen, int backId) {
        AppDriver.click(main.findFragment(screen).getView().findViewById(backId));
        AppDriver.idle(500);
    }

    @Test
    public void searchesAreKeptNewestFirstUntilCleared() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        search(main, openSearch(main), "T恤");
        back(main, GoodsSearchResultFragment.class, R.id.iv_back);
        search(main, main.findFragment(GoodsSearchFragment.class), "保温杯");
        back(main, GoodsSearchResultFragment.class, R.id.iv_back);
        // Leaving by tv_cancel closes the search screen, so the reopen below shows whether the
        // history was kept, not just whether one view still holds it.
        back(main, GoodsSearchFragment.class, R.id.tv_cancel);

        GoodsSearchFragment again = openSearch(main);
        // "保温杯" was searched second and is listed first, so the history is newest first.
        assertEquals("[保温杯, T恤]", history(again).toString());
        AppDriver.click(again.getView().findViewById(R.id.iv_clear));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Clearing asks for confirmation in the latest dialog; the history is cleared once its
        // sure button is tapped.
        AppDriver.click(confirm.findViewById(R.id.base_dialog_sure));
        assertEquals(0, history(again).size());
        back(main, GoodsSearchFragment.class, R.id.tv_cancel);
        // A freshly opened search screen is also empty, so the clearing was stored and not only
        // removed from the view.
        assertEquals(0, history(openSearch(main)).size());
    }

    @Test
    public void aSearchAfterClearingTheHistoryIsKeptOnTheSamePage() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        GoodsSearchFragment screen = openSearch(main);
        search(main, screen, "T恤");
        back(main, GoodsSearchResultFragment.class, R.id.iv_back);
        // The same screen instance is used throughout, so after clearing, a new search must
        // reappear in the view already shown.
        AppDriver.click(screen.getView().findViewById(R.id.iv_clear));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_sure));
        assertEquals(0, history(screen).size());
        search(main, screen, "保温杯");
        back(main, GoodsSearchResultFragment.class, R.id.iv_back);
        assertEquals("[保温杯]", history(screen).toString());
    }

    @Test
    public void aBlankSearchIsNotKeptAndListsAllGoods() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        GoodsSearchFragment screen = openSearch(main);
        // Two spaces only: the query counts as blank, so it lists all three goods and is not added
        // to the history.
        GoodsSearchResultFragment result = search(main, screen, "  ");
        // The goods are waited for rather than asserted, because search() only waits for the
        // screen itself.
        AppDriver.waitFor("all goods", () -> titles(result).equals("g1001,g1002,g1003"));
        assertEquals(0, history(screen).size());
    }

    @Test
    public void resultsSortByPriceBothWaysAndFilterByPriceRange() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        // An empty query lists every goods, g1001 to g1003, so the sort has all three to order.
        GoodsSearchResultFragment result = search(main, openSearch(main), "");
        AppDriver.waitFor("the sort header", () -> result.getView().findViewById(R.id.layout_price_sort) != null);
        View price = result.getView().findViewById(R.id.layout_price_sort);
        AppDriver.click(price);
        // The first tap sorts by price with the dearest first; from the two orders, g1003 is
        // dearest, then g1001, then g1002.
        AppDriver.waitFor("dearest first", () -> titles(result).equals("g1003,g1001,g1002"));
        AppDriver.click(price);
        AppDriver.waitFor("cheapest first", () -> titles(result).equals("g1002,g1001,g1003"));

        AppDriver.click(result.getView().findViewById(R.id.iv_switcher));
        // The filter popup opened by iv_switcher is the latest popup that the application shadow
        // recorded.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) filter.getContentView().findViewById(R.id.tv_min_price)).setText("50");
        ((EditText) filter.getContentView().findViewById(R.id.tv_max_price)).setText("100");
        AppDriver.click(filter.getContentView().findViewById(R.id.tv_sure));
        // With bounds 50 and 100 only g1001 remains, so its price lies within them and the other
        // two fall outside.
        AppDriver.waitFor("goods from 50 to 100", () -> titles(result).equals("g1001"));
        assertEquals(View.GONE, result.getView().findViewById(R.id.view_black).getVisibility());
    }

    @Test
    public void aSortTappedWhileTheLastIsLoadingIsTheOneShown() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        GoodsSearchResultFragment result = search(main, openSearch(main), "");
        AppDriver.waitFor("all goods", () -> titles(result).equals("g1001,g1002,g1003"));
        // The price sort is tapped, and then with no wait the newest sort is tapped, while the
        // price results may still be loading.
        AppDriver.click(result.getView().findViewById(R.id.layout_price_sort));
        AppDriver.click(result.getView().findViewById(R.id.tv_new_up_sort));
        AppDriver.waitFor("newest first", () -> titles(result).equals("g1003,g1002,g1001"));
        // The extra second gives a late price-sorted response time to arrive; the list must still
        // show the newest-first order.
        AppDriver.idle(1000);
        assertEquals("g1003,g1002,g1001", titles(result));
    }

    @Test
    public void noMatchShowsTheEmptyState() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        GoodsSearchResultFragment result = search(main, openSearch(main), "电视机");
        RecyclerView list = result.getView().findViewById(R.id.goods_recycler_view);
        // The empty state is a text somewhere inside the recycler view, so it is found by a tree
        // search and not by id.
        AppDriver.waitFor("the empty state", () -> find(list, "没有找到相关商品") != null);
        assertEquals("", titles(result));
    }

    /**
     * Depth-first, parent before children: returns the first TextView whose text equals the given
     * text exactly, or null when none does.
     */
    static View find(View in, String text) {
        if (in instanceof TextView && text.equals(((TextView) in).getText().toString())) {
            return in;
        }
        // The instanceof check in the loop condition makes plain views skip the loop and fall
        // through to null.
        for (int i = 0; in instanceof ViewGroup && i < ((ViewGroup) in).getChildCount(); i++) {
            View found = find(((ViewGroup) in).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
