/*
 * Tests the goods detail screen: each test logs in, reaches a detail by searching and tapping the
 * first result, then checks price and pictures, comments, the specification popup and cart, the
 * flash-sale reminder and opening time, or buy now into checkout. openDetail, text and popup are
 * package-visible and reused by the coupon tests. Views are found by visible text via
 * GoodsSearchTest.find and popups through Robolectric's record of the latest PopupWindow; nearly
 * every tap is followed by an idle or a waitFor so queued loads run first. Tests that change
 * backend data reset it first (CartRoutes.reset) or restore it in a finally block (flash-sale
 * start).
 */
package shop.much.yanwei.architecture.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shop.much.yanwei.architecture.shop.GoodsSearchTest.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.CarFragment;
import shop.much.yanwei.architecture.mine.MallBigPhotoActivity;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import standin.backend.CartRoutes;

/** Goods detail (comment pictures: MallBigPhotoActivity) and its specification popup, add to cart and the reminder, buy now. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /** Searches the words and taps the first result: the app's way to a goods detail. */
    static GoodsDetailMainFragment openDetail(MainActivity main, String words) {
        // Runs the search from the search screen and hands its result fragment to tapFirst.
        GoodsSearchResultFragment result = GoodsSearchTest.search(main, GoodsSearchTest.openSearch(main), words);
        return tapFirst(main, result);
    }

    /**
     * Also used on its own to reopen a detail from a result list already on screen, as the
     * reminder test does after going back.
     */
    private static GoodsDetailMainFragment tapFirst(MainActivity main, GoodsSearchResultFragment result) {
        RecyclerView list = result.getView().findViewById(R.id.goods_recycler_view);
        // The first result sits at adapter position 1, so the wait is for that holder to be bound
        // before its row is tapped.
        AppDriver.waitFor("a result", () -> list.findViewHolderForAdapterPosition(1) != null);
        AppDriver.click(list.findViewHolderForAdapterPosition(1).itemView);
        // The detail counts as open only once the fragment has a view and a non-empty title, i.e.
        // the goods data has been bound; the idle after it lets the later parts of the page
        // (coupons, freight) load.
        AppDriver.waitFor("the detail", () -> main.findFragment(GoodsDetailMainFragment.class) != null
                && main.findFragment(GoodsDetailMainFragment.class).getView() != null
                && text(main.findFragment(GoodsDetailMainFragment.class).getView(), R.id.tv_goods_title).length() > 0);
        AppDriver.idle(1000);
        return main.findFragment(GoodsDetailMainFragment.class);
    }

    /**
     * Throws if the id is missing from root or is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View popup() {
        // Checks isShowing as well, because the latest recorded popup may be an earlier one
        // already dismissed.
        AppDriver.waitFor("the popup", () -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Click plus one second of idle, enough for the popup or request the click starts to settle.
     */
    private static void tap(View view) {
        AppDriver.click(view);
        AppDriver.idle(1000);
    }

    @Test
    public void detailShowsTheGoodsItsPicturesAndComments() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        GoodsDetailMainFragment detailMain = openDetail(main, "T恤");
        View detail = detailMain.getView();
        assertEquals("纯棉圆领T恤", text(detail, R.id.tv_goods_title));
        assertEquals("￥89.00", text(detail, R.id.tv_details_goods_price));
        assertEquals("1/2", text(detail, R.id.tv_details_img_txt));
        detailMain.findChildFragment(GoodsDetailFragment.class).reLoading(); // a reload keeps two pictures
        AppDriver.idle(1000);
        assertEquals("1/2", text(detail, R.id.tv_details_img_txt));
        assertEquals("满50减10", text(detail, R.id.tv_coupon_1));
        assertEquals("66%", text(detail, R.id.tv_percent));
        assertEquals("￥10.00", text(detail, R.id.freight_tv));

        // The title indicator's tabs are found by their label, 评价 for the comments.
        tap(find(detail.findViewById(R.id.title_indicator), "评价"));
        GoodsCommentsFragment comments = detailMain.findChildFragment(GoodsCommentsFragment.class);
        AppDriver.waitFor("the comments tab", () -> comments.getView().isShown()
                && find(comments.getView(), "有点大") != null);
        // Clicking the comment's row starts MallBigPhotoActivity; Robolectric only records the
        // intent, so the activity is built by hand from it to read the picture indicator "01/2" of
        // two pictures.
        AppDriver.click((View) find(comments.getView(), "有点大").getParent()); // its two pictures
        Intent photos = shadowOf(main).getNextStartedActivity();
        assertEquals(MallBigPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("01/2", text(Robolectric.buildActivity(MallBigPhotoActivity.class, photos).setup().get()
                .getWindow().getDecorView(), R.id.page_indicator));
        tap(find(detail.findViewById(R.id.title_indicator), "详情"));
        assertEquals(true, detailMain.findChildFragment(GoodsDetailWebFragment.class).getView().isShown());
    }

    @Test
    public void anAreaTheGoodsIsNotDeliveredToStopsBuying() {
        MainActivity main = AppDriver.loginAs("13800000003"); // default address in 西藏自治区
        GoodsDetailMainFragment detailMain = openDetail(main, "奶粉");
        View detail = detailMain.getView();
        // The area check arrives after the detail loads, so it is polled; once refused, freight
        // reads 不限 and the add-to-cart area is not clickable.
        AppDriver.waitFor("the area check", () -> "该地区暂不支持配送".equals(text(detail, R.id.support_deliver_tv)));
        assertEquals("不限", text(detail, R.id.freight_tv));
        assertEquals(false, detail.findViewById(R.id.layout_add_car).isClickable());
    }

    @Test
    public void quantityStaysWithinStockAndTheLineReachesTheCart() throws Exception {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        CartRoutes.reset(); // the seed cart holds one 黑色, of a stock of 2
        View detail = openDetail(main, "T恤").getView();
        tap(detail.findViewById(R.id.layout_good_specification));
        View pop = popup();
        tap(find(pop, "黑色"));
        assertEquals("已选择：颜色:黑色", text(pop, R.id.tv_goods_util));
        // Raising the count from 1 to 2 reaches the stock of 2, so the plus button disables;
        // adding 2 on top of the cart's existing 1 exceeds the stock and the backend answers 库存不足.
        tap(pop.findViewById(R.id.tv_add));
        assertEquals("2", text(pop, R.id.edit_count));
        assertEquals(false, pop.findViewById(R.id.tv_add).isEnabled());
        tap(pop.findViewById(R.id.tv_add_shop_car));
        AppDriver.waitFor("the stand-in's refusal", () -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening the popup shows a count of 1 again, and adding that one brings the cart line
        // to 2, the whole stock.
        tap(detail.findViewById(R.id.layout_good_specification));
        assertEquals("1", text(popup(), R.id.edit_count));
        tap(popup().findViewById(R.id.tv_add_shop_car));
        AppDriver.waitFor("added", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // After adding, the detail shows the chosen specification's name.
        assertEquals("黑色", text(detail, R.id.sku_group_name));

        tap(detail.findViewById(R.id.shop_car_btn));
        AppDriver.waitFor("the cart", () -> main.findFragment(CarFragment.class) != null
                && main.findFragment(CarFragment.class).getView() != null
                && find(main.findFragment(CarFragment.class).getView(), "颜色:黑色") != null);
        // The matched spec text's parent is the line view, and that line's parent holds the
        // quantity field.
        View line = (View) find(main.findFragment(CarFragment.class).getView(), "颜色:黑色").getParent();
        AppDriver.waitFor("two 黑色 in the cart", () -> "2".equals(text((View) line.getParent(), R.id.edit_count)));
    }

    @Test
    public void addingAFlashSaleBeforeItOpensSetsTheReminder() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        View detail = openDetail(main, "保温杯").getView();
        // Before the flash sale opens the buy button offers the original price and the reminder
        // strip is visible.
        assertEquals("原价购买", text(detail, R.id.tv_shop_btn));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_limit_remand).getVisibility());
        AppDriver.waitFor("the remind state", () -> "开团提醒".equals(text(detail, R.id.remand_state)));
        // Adding the goods to the cart before the sale opens also sets the reminder; going back
        // and reopening from the still-present result list shows it read back as set.
        tap(detail.findViewById(R.id.layout_add_car));
        AppDriver.waitFor("added", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(detail.findViewById(R.id.iv_back));
        View again = tapFirst(main, main.findFragment(GoodsSearchResultFragment.class)).getView();
        AppDriver.waitFor("the reminder read back", () -> "已设提醒".equals(text(again, R.id.remand_state)));
    }

    @Test
    public void aFlashSaleOpeningInTomorrowsFirstHourSaysTomorrow() {
        // Builds a start of 00:30 local time tomorrow (seconds carry over from now), which the
        // detail shows as 明天00:30开抢; the finally block sets the start back to 0 so later tests see
        // the default sale.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 30);
        AppDriver.backend().setFlashSaleStart(start.getTimeInMillis());
        try {
            View detail = openDetail(AppDriver.loginAs(AppDriver.CUSTOMER), "保温杯").getView();
            AppDriver.waitFor("the opening time", () -> "明天00:30开抢".equals(text(detail, R.id.tv_limit_time)));
            assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_count_down).getVisibility());
        } finally {
            AppDriver.backend().setFlashSaleStart(0);
        }
    }

    @Test
    public void buyNowNeedsASkuAndOpensCheckoutWithItAndTheCount() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        View detail = openDetail(main, "T恤").getView();
        // Buying before a specification is picked only shows 请选择规格; after picking 白色 and raising
        // the count to 2, checkout receives key_prepare_data with sku k1001 and a number of 2.
        tap(detail.findViewById(R.id.layout_shop_btn));
        View pop = popup();
        tap(pop.findViewById(R.id.tv_buy));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        tap(find(pop, "白色"));
        tap(pop.findViewById(R.id.tv_add));
        tap(pop.findViewById(R.id.tv_buy));
        AppDriver.waitFor("checkout", () -> main.findFragment(GoodsPrepareFragment.class) != null);
        RequestPrepareBean request = main.findFragment(GoodsPrepareFragment.class).getArguments().getParcelable("key_prepare_data");
        assertEquals("k1001", request.getSpus().get(0).getSkuSid());
        assertEquals(2, request.getSpus().get(0).getNumber());
    }
}
