/*
 * Tests the mall tab's channel pager. Each channel page is a StoreyFragement holding a list of
 * floors, each floor known by its widget style and id, and taps on floors open web pages,
 * categories, coupons, goods or another channel. page picks the n-th channel page, loaded waits
 * until the floors have their content, index finds a floor by id, inner reaches a floor's nested
 * list, and row lays a list out so that a row's view exists. started reads the arguments of a
 * fragment the app added, looked up by the tag that equals its class name.
 */
package shop.much.yanwei.architecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.CategoryDetailFragment;
import shop.much.yanwei.architecture.mall.StoreyFragement;
import shop.much.yanwei.architecture.mall.adapter.StoreyAdapter;
import shop.much.yanwei.architecture.mall.entity.ChannelBean;
import shop.much.yanwei.architecture.mall.entity.StoreyBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.coupon.dialog.CouponSpecialDialog;
import shop.much.yanwei.dialog.NaviPriceDialog;
import shop.much.yanwei.popup.ShareAllPop;

/** The mall tab's channels and floors, from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallShopTest {

    @Test
    public void channelsShowTheirFloorsAndTheChannelDialogSwitchesChannel() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        ShopFragment shop = AppDriver.tab(main, 2).findChildFragment(ShopFragment.class);
        ViewPager pager = shop.getView().findViewById(R.id.view_pager);
        AppDriver.waitFor("the channels", () -> pager.getAdapter() != null);
        // The backend serves three channels, one page each.
        assertEquals(3, pager.getAdapter().getCount());
        // These are the widget styles of channel 0's floors, in the order the backend gives them;
        // assertFloors also checks that each one binds.
        assertFloors(page(shop, 0), "1B", "10A", "5B", "8A", "8C", "3A", "2B", "7A", "7B_HEAD", "7B");

        AppDriver.click(shop.getView().findViewById(R.id.all_channel_btn));
        // The channel dialog is a PopupWindow, taken as the latest one the application recorded.
        PopupWindow dialog = shadowOf((android.app.Application) AppDriver.app()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        RecyclerView grid = dialog.getContentView().findViewById(R.id.recycler_view);
        // Tapping grid item 1 must move the pager to page 1, mark channel 1 as selected and clear
        // the selection on channel 0.
        AppDriver.click(row(grid, 1));
        assertEquals(1, pager.getCurrentItem());
        List<ChannelBean> channels = shop.mChannelBeans;
        assertTrue(channels.get(1).isSelect() && !channels.get(0).isSelect());
        assertFloors(page(shop, 1), "1C", "2A", "2C", "2D", "2E", "2F", "2G", "2H", "10B", "12A", "8B");
        RecyclerView prices = inner(loaded(page(shop, 1)), "h8");
        // Row 1 of floor h8's price list must show an image created from the price_position_core
        // drawable.
        assertEquals(R.drawable.price_position_core, shadowOf(((ImageView) row(prices, 1).findViewById(R.id.price_pic)).getDrawable()).getCreatedFromResId());

        // The same grid is tapped again without reopening the dialog, this time switching to
        // channel 2.
        AppDriver.click(row(grid, 2));
        assertFloors(page(shop, 2), "4A", "4B", "4D", "4E", "5A", "5C", "5D", "6A", "6B", "6C", "6D");
    }

    @Test
    public void tapsOnFloorItemsOpenGoodsCategoryWebPageAndCoupons() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        ShopFragment shop = AppDriver.tab(main, 2).findChildFragment(ShopFragment.class);
        AppDriver.waitFor("the channels", () -> ((ViewPager) shop.getView().findViewById(R.id.view_pager)).getAdapter() != null);
        RecyclerView floors = loaded(page(shop, 0));

        // Tapping floor s6 as a whole opens a web page whose URL ends with h5/activity.html.
        AppDriver.click(row(floors, index(floors, "s6")));
        assertTrue(started(main, WebViewFragment.class).getString("key_url").endsWith("h5/activity.html"));

        // The icons inside floor s2 lead to different places: item 1 to a coupon, item 3 to a
        // category and item 2 to another channel.
        RecyclerView icons = inner(floors, "s2");
        AppDriver.click(row(icons, 1));
        AppDriver.waitFor("the coupon dialog", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CouponSpecialDialog));
        AppDriver.idle(1100);
        AppDriver.click(row(icons, 1));
        // A second tap on the same coupon icon must produce the "already taken" toast instead of a
        // new dialog.
        AppDriver.waitFor("the refusal", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));

        AppDriver.click(row(icons, 3));
        Bundle category = started(main, CategoryDetailFragment.class);
        // The category icon passes the category's name as the title and its id (c1) as parentSid.
        assertEquals(Arrays.asList("服装", "c1"), Arrays.asList(category.getString("title"), category.getString("parentSid")));

        AppDriver.click(row(icons, 2));
        // This icon opens no screen; instead it switches the pager to channel 1.
        assertEquals(1, ((ViewPager) shop.getView().findViewById(R.id.view_pager)).getCurrentItem());

        // last: the goods detail keeps the looper busy once its data arrives
        AppDriver.click(row(inner(floors, "s3"), 1));
        // Row 1 inside floor s3 opens the goods detail for sid g1002.
        assertEquals("g1002", started(main, GoodsDetailMainFragment.class).getString(GoodsDetailMainFragment.KEY_SID));
    }

    @Test
    public void aSpecialFloorOpensItsPageWhoseShareGridSharesTheSpecialsCard() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        ShopFragment shop = AppDriver.tab(main, 2).findChildFragment(ShopFragment.class);
        AppDriver.waitFor("the channels", () -> ((ViewPager) shop.getView().findViewById(R.id.view_pager)).getAdapter() != null);
        RecyclerView floors = loaded(page(shop, 0));

        // In floor s3, the arrow opens the special's web page (code sp2), while an item row in
        // that floor opens goods.
        AppDriver.click(row(floors, index(floors, "s3")).findViewById(R.id.storey_arrow_view));
        assertEquals("sp2", started(main, WebViewFragment.class).getString("specialCode"));
        // The share grid pops up after the special's page opens, without any further tap.
        AppDriver.waitFor("the share grid", () -> {
            PopupWindow pop = shadowOf((android.app.Application) AppDriver.app()).getLatestPopupWindow();
            return pop instanceof ShareAllPop && pop.isShowing();
        });
        PopupWindow pop = shadowOf((android.app.Application) AppDriver.app()).getLatestPopupWindow();
        AppDriver.click(row(pop.getContentView().findViewById(R.id.recycler), 1)); // 微信
        // The tap's share goes to WEIXIN with a web card whose URL, title and thumbnail all come
        // from special sp2 at the backend's address.
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        UMWeb web = (UMWeb) share.getMedia();
        String host = AppDriver.backend().url();
        assertEquals(Arrays.asList(host + "special/?code=sp2", "春季专场", host + "files/sp2.png"),
                Arrays.asList(web.getUrl(), web.getTitle(), web.getThumb().getUrl()));
        List<String> events = MobclickAgent.getEvents();
        // The share also records "special" as the latest analytics event.
        assertEquals("special", events.get(events.size() - 1));

        AppDriver.click(row(pop.getContentView().findViewById(R.id.recycler), 5)); // 支付宝
        assertEquals(SHARE_MEDIA.ALIPAY, ShareAction.getLastShare().getPlatform());
        AppDriver.click(row(pop.getContentView().findViewById(R.id.recycler), 6)); // 复制链接
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the link puts on the clipboard the same special URL that the share card carries.
        assertEquals(host + "special/?code=sp2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.click(pop.getContentView().findViewById(R.id.center_button_down_text));
        // The bottom button closes the grid.
        assertFalse(pop.isShowing());
    }

    @Test
    public void theNavigationFloorSortsByPriceAndFiltersByPriceRange() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        ShopFragment shop = AppDriver.tab(main, 2).findChildFragment(ShopFragment.class);
        AppDriver.waitFor("the channels", () -> ((ViewPager) shop.getView().findViewById(R.id.view_pager)).getAdapter() != null);
        RecyclerView floors = loaded(page(shop, 0));
        // Before any sort or filter, the navigation floor lists g1001, g1002 and g1003 in this
        // order.
        assertEquals(Arrays.asList("g1001", "g1002", "g1003"), naviGoods(floors));

        // The sort and filter buttons are on the NAVI_STICKY row, while the goods themselves
        // belong to floor s9.
        View head = row(floors, index(floors, "NAVI_STICKY"));
        AppDriver.click(head.findViewById(R.id.tab_price_btn));
        AppDriver.waitFor("price order", () -> naviGoods(floors).equals(Arrays.asList("g1002", "g1001", "g1003")));

        AppDriver.click(head.findViewById(R.id.tab_filter_btn));
        NaviPriceDialog filter = AppDriver.shown(NaviPriceDialog.class);
        ((EditText) filter.findViewById(R.id.tv_min_price)).setText("60");
        ((EditText) filter.findViewById(R.id.tv_max_price)).setText("300");
        AppDriver.click(filter.findViewById(R.id.tv_sure));
        // The 60–300 range removes g1002 and keeps the other two in their order.
        AppDriver.waitFor("the range", () -> naviGoods(floors).equals(Arrays.asList("g1001", "g1003")));

        AppDriver.click(head.findViewById(R.id.tab_sale_btn));
        // Only the two goods that passed the filter are re-sorted, so the range still applies
        // after the sort changes.
        AppDriver.waitFor("sales order", () -> naviGoods(floors).equals(Arrays.asList("g1003", "g1001")));
    }

    private static StoreyFragement page(ShopFragment shop, int index) {
        for (Fragment f : shop.getChildFragmentManager().getFragments()) {
            // The index is counted down only on StoreyFragement matches, so other child fragments
            // are skipped; for example, index 1 returns the second channel page.
            if (f instanceof StoreyFragement && index-- == 0) {
                return (StoreyFragement) f;
            }
        }
        throw new AssertionError("no channel page " + index);
    }

    /** The floor list once every floor that asks for content has it. */
    private static RecyclerView loaded(StoreyFragement page) {
        RecyclerView floors = page.getView().findViewById(R.id.recycler_view);
        AppDriver.waitFor("the floors' content", () -> {
            List<StoreyBean> data = adapter(floors).getData();
            // The list must be non-empty, or allMatch would pass on an empty list. The 7B_HEAD
            // floor is exempt because it has no data of its own.
            return !data.isEmpty() && data.stream().allMatch(s -> s.getData() != null || "7B_HEAD".equals(s.getWidgetStyle()));
        });
        return floors;
    }

    /** Every floor kept its content, in the seed's order, and each one binds when scrolled to. */
    private static void assertFloors(StoreyFragement page, String... styles) {
        RecyclerView floors = loaded(page);
        List<String> shown = new ArrayList<>();
        for (StoreyBean s : adapter(floors).getData()) {
            shown.add(s.getWidgetStyle());
            // shown.size() - 1 is the position of the floor just added, so each floor's row is
            // laid out and must bind.
            assertNotNull(row(floors, shown.size() - 1));
        }
        assertEquals(Arrays.asList(styles), shown);
    }

    private static StoreyAdapter adapter(RecyclerView floors) {
        return (StoreyAdapter) floors.getAdapter();
    }

    private static int index(RecyclerView floors, String id) {
        List<StoreyBean> data = adapter(floors).getData();
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getId())) {
                return i;
            }
        }
        throw new AssertionError("no floor " + id);
    }

    /** The list inside a floor. */
    private static RecyclerView inner(RecyclerView floors, String id) {
        return row(floors, index(floors, id)).findViewById(R.id.recycler_view);
    }

    private static List<String> naviGoods(RecyclerView floors) {
        // The s9 row is laid out first so that the navigation adapter is bound; the sids are then
        // read from that adapter's data, not from views.
        row(floors, index(floors, "s9"));
        List<String> sids = new ArrayList<>();
        for (Object g : adapter(floors).getNavigationAdapter().getData()) {
            sids.add(((StoreyGoodsBean) g).getSid());
        }
        return sids;
    }

    /** The item view at that position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The 100 ms idle lets work posted by the scroll run before the forced layout.
        AppDriver.idle(100);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // A missing holder fails with the row number instead of a null pointer.
            throw new AssertionError("row " + position + " not laid out");
        }
        return holder.itemView;
    }

    /** The arguments of the fragment of that class the app started last. */
    private static Bundle started(MainActivity main, Class<? extends Fragment> type) {
        // Pending transactions are run first, so a fragment that was just committed can already be
        // found by its tag.
        main.getSupportFragmentManager().executePendingTransactions();
        AppDriver.waitFor(type.getSimpleName(), () -> main.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return main.getSupportFragmentManager().findFragmentByTag(type.getName()).getArguments();
    }
}
