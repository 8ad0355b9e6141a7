/*
 * Tests the category page: the left list (rv) shows the level-1 categories, the right list
 * (recycler_view) shows the chosen category's level 2, and a level-2 tap opens the goods list. The
 * open, names and row helpers are package-visible statics. row lays the list out at a fixed
 * 1080×1920, because only rows inside the laid-out area get a view holder.
 */
package shop.much.yanwei.architecture;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import shop.much.yanwei.architecture.goodClassify.CategoryDetailFragment;

/** The category tree, opened from the mall tab's category button. */
@RunWith(RobolectricTestRunner.class)
public class MallClassifyTest {

    @Test
    public void theTreeShowsLevel1AndTheChosenOnesLevel2AndOpensItsGoods() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        GoodClassifyFragment classify = open(main);
        RecyclerView menu = classify.getView().findViewById(R.id.rv);
        RecyclerView content = classify.getView().findViewById(R.id.recycler_view);
        // The first level-1 category's children load without any tap, so the right list fills on
        // its own.
        AppDriver.waitFor("level 2 of the first", () -> names(content).equals(Arrays.asList("T恤", "家居服")));
        assertEquals(Arrays.asList("服装", "家居", "母婴"), names(menu));

        // Row 1 of the menu is 家居, and tapping it replaces the right list with that category's
        // children.
        AppDriver.click(row(menu, 1));
        AppDriver.waitFor("level 2 of 家居", () -> names(content).equals(Arrays.asList("杯壶")));

        AppDriver.click(row(content, 0));
        AppDriver.waitFor("the goods list", () -> main.getSupportFragmentManager()
                .findFragmentByTag(CategoryDetailFragment.class.getName()) != null);
        Bundle args = main.getSupportFragmentManager().findFragmentByTag(CategoryDetailFragment.class.getName()).getArguments();
        // The arguments carry the level-1 name as the title, the level-1 id (c2) as parentSid and
        // the tapped level-2 id (c21) as currentSid.
        assertEquals(Arrays.asList("家居", "c2", "c21"),
                Arrays.asList(args.getString("title"), args.getString("parentSid"), args.getString("currentSid")));
    }

    /** The mall tab's category button, as a person taps it. */
    static GoodClassifyFragment open(MainActivity main) {
        // Tab index 2 is the mall tab, and the category button is in its ShopFragment.
        ShopFragment shop = AppDriver.tab(main, 2).findChildFragment(ShopFragment.class);
        AppDriver.click(shop.getView().findViewById(R.id.iv_category));
        // The fragment's view is read as soon as this returns, so the wait also requires that view
        // to exist.
        AppDriver.waitFor("the category page", () -> main.findFragment(GoodClassifyFragment.class) != null
                && main.findFragment(GoodClassifyFragment.class).getView() != null);
        return main.findFragment(GoodClassifyFragment.class);
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A list with no adapter yet yields an empty list, so a wait that compares names simply
        // keeps polling until the data arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.category_name)).getText().toString());
        }
        return names;
    }

    static View row(RecyclerView list, int position) {
        // Scrolling alone does not create the holder. The exact measure and layout that follow do,
        // and without them findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
