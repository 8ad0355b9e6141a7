/*
 * Robolectric tests that log in, walk from the mall tab through the category tree to one
 * category's goods list, and check that list by reading each goods item's sid straight from the
 * adapter. open drives the UI to the detail fragment and filter fills and confirms the price
 * popup. sids, tabs, shows and row read views or lay them out so the tests can assert without a
 * real screen. Loading is asynchronous, so every check on the list goes through AppDriver.waitFor
 * with a condition rather than a single read.
 */
package shop.much.yanwei.architecture.goodClassify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.GoodClassifyFragment;
import shop.much.yanwei.architecture.ShopFragment;
import shop.much.yanwei.architecture.goodClassify.adapter.CategoryDetailAdapter;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;

/** A category's goods with its sibling categories as tabs and the price filter. */
@RunWith(RobolectricTestRunner.class)
public class MallCategoryDetailTest {

    @Test
    public void tabsSwitchTheCategoryAndAGoodsTapOpensItsDetail() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        CategoryDetailFragment detail = open(main);
        RecyclerView goods = detail.getView().findViewById(R.id.recycler_view);
        AppDriver.waitFor("家居服's goods", () -> sids(goods).equals(Arrays.asList("g1001", "g1002")));
        // tabs collects TextViews depth-first, so index 0 is the first tab title under the
        // indicator; the assertion pins which sibling category the next click selects.
        List<TextView> tabs = tabs(detail.getView().findViewById(R.id.magic_indicator), new ArrayList<>());
        assertEquals("T恤", tabs.get(0).getText().toString());

        // The wait expects g1001 alone, so switching tabs must replace the parent category's two
        // goods rather than append to them.
        AppDriver.click(tabs.get(0));
        AppDriver.waitFor("T恤's goods", () -> sids(goods).equals(Arrays.asList("g1001")));

        AppDriver.click(row(goods, 0));
        // The click only queues a fragment transaction; running pending transactions lets
        // findFragment see the goods detail without waiting.
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals("g1001", main.findFragment(GoodsDetailMainFragment.class).getArguments().getString(GoodsDetailMainFragment.KEY_SID));
    }

    @Test
    public void thePriceFilterNarrowsTheGoodsAndBlankFieldsClearIt() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        CategoryDetailFragment detail = open(main);
        RecyclerView goods = detail.getView().findViewById(R.id.recycler_view);
        AppDriver.waitFor("家居服's goods", () -> sids(goods).equals(Arrays.asList("g1001", "g1002")));

        // An empty max leaves the upper bound open: from g1001 and g1002, a minimum of 60 keeps
        // only g1001.
        filter(detail, "60", "");
        AppDriver.waitFor("goods from 60", () -> sids(goods).equals(Arrays.asList("g1001")));
        // Two blank fields must lift the filter entirely and bring both goods back.
        filter(detail, "", "");
        AppDriver.waitFor("all goods again", () -> sids(goods).equals(Arrays.asList("g1001", "g1002")));
        // the code does not check min > max: the stand-in finds nothing and the empty view shows
        filter(detail, "100", "50");
        AppDriver.waitFor("the empty view", () -> shows(detail.getView().findViewById(R.id.multi_status_view),
                AppDriver.app().getString(R.string.base_status_empty)));
    }

    /** Category button of the mall tab, then 服装 / 家居服 in the tree. */
    private static CategoryDetailFragment open(MainActivity main) {
        // Tab index 2 is the mall tab, whose child ShopFragment holds the category button.
        ShopFragment shop = AppDriver.tab(main, 2).findChildFragment(ShopFragment.class);
        AppDriver.click(shop.getView().findViewById(R.id.iv_category));
        AppDriver.waitFor("the category page", () -> main.findFragment(GoodClassifyFragment.class) != null
                && main.findFragment(GoodClassifyFragment.class).getView() != null);
        RecyclerView content = main.findFragment(GoodClassifyFragment.class).getView().findViewById(R.id.recycler_view);
        // Row 1 can only be clicked once the second level of the tree has its two rows.
        AppDriver.waitFor("level 2", () -> content.getAdapter().getItemCount() == 2);
        AppDriver.click(row(content, 1));
        AppDriver.waitFor("the goods list", () -> main.findFragment(CategoryDetailFragment.class) != null
                && main.findFragment(CategoryDetailFragment.class).getView() != null);
        return main.findFragment(CategoryDetailFragment.class);
    }

    private static void filter(CategoryDetailFragment detail, String min, String max) {
        AppDriver.click(detail.getView().findViewById(R.id.filter_view));
        // The price filter is a PopupWindow, not a fragment, so its fields are reached through the
        // application shadow's latest popup; a popup shown after it would be picked instead.
        PopupWindow pop = shadowOf((Application) AppDriver.app()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.tv_min_price)).setText(min);
        ((EditText) pop.getContentView().findViewById(R.id.tv_max_price)).setText(max);
        AppDriver.click(pop.getContentView().findViewById(R.id.tv_sure));
    }

    private static List<String> sids(RecyclerView goods) {
        List<String> sids = new ArrayList<>();
        // The adapter's data is read rather than visible rows, so off-screen items still count;
        // the casts fail if the list ever uses another adapter or bean type.
        for (Object g : ((CategoryDetailAdapter) goods.getAdapter()).getData()) {
            sids.add(((CategoryDetailBean) g).getSid());
        }
        return sids;
    }

    /**
     * Appends every TextView below view to found and returns that same list; a TextView's own
     * children are not walked, and other leaf views are skipped.
     */
    private static List<TextView> tabs(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabs(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static boolean shows(View view, String text) {
        // A view matches when it is visible and its own text, or for a group any shown descendant
        // TextView's text, equals text; contentEquals compares characters of any CharSequence.
        return view.getVisibility() == View.VISIBLE && (view instanceof TextView ? text.contentEquals(((TextView) view).getText())
                : view instanceof ViewGroup && tabs(view, new ArrayList<>()).stream()
                .anyMatch(t -> t.isShown() && text.contentEquals(t.getText())));
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls, then measures and lays out at a fixed 1080 by 1920 so a holder is bound for the
        // position; if the row still is not laid out, findViewHolderForAdapterPosition returns
        // null and this throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
