/*
 * Drives the group-buy flows end to end. Helpers find the mall tab's group floor (the first floor
 * with widget style "8A") and open its first goods' group-buy detail. Other helpers give views a
 * fixed size so RecyclerView rows exist, tap an item of the share sheet, and commit and pay a
 * group order with PayTask set to answer paid. Tests check prices, open groups, joining, starting
 * a group, share cards and posters, the my-groups list and the floor's more list. A share is
 * detected when ShareAction.getLastShare() becomes a new object, and server requests by backend
 * call counts taken before and after a tap.
 */
package shop.much.yanwei.architecture.shop.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.apshare.GoodShareActivity;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.ShopFragment;
import shop.much.yanwei.architecture.mall.StoreyFragement;
import shop.much.yanwei.architecture.mall.adapter.StoreyAdapter;
import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import shop.much.yanwei.architecture.pay.PayChannelFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import standin.backend.CollageRoutes;
import standin.backend.OrderRoutes;

/** Group-buy detail, the group screens, and sharing a group or a goods. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    /** The mall tab's group floor: its first goods opens the group-buy detail. */
    static CollageDetailFragment openCollage(MainActivity main) {
        // The floor row holds a ViewPager, which creates its page views only once it is measured
        // and laid out; child 0 is then the first page's goods list.
        ViewPager pager = groupFloor(main).findViewById(R.id.wrap_view_pager);
        layout(pager);
        RecyclerView goods = (RecyclerView) pager.getChildAt(0);
        AppDriver.click(row(goods, 0));
        // The wait needs mDataBean to be set, not just the fragment to exist, so the detail's data
        // has loaded before callers read its fields.
        AppDriver.waitFor("the group-buy detail", () -> main.findFragment(CollageDetailFragment.class) != null
                && main.findFragment(CollageDetailFragment.class).mDataBean != null);
        AppDriver.idle(500);
        return main.findFragment(CollageDetailFragment.class);
    }

    /** The mall tab's group floor row. */
    private static View groupFloor(MainActivity main) {
        ShopFragment shop = AppDriver.tab(main, 2).findChildFragment(ShopFragment.class);
        ViewPager channels = shop.getView().findViewById(R.id.view_pager);
        AppDriver.waitFor("the channels", () -> channels.getAdapter() != null);
        // Takes the first StoreyFragement among the shop's child fragments; get() throws
        // NoSuchElementException if there is none.
        StoreyFragement page = (StoreyFragement) shop.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoreyFragement).findFirst().get();
        RecyclerView floors = page.getView().findViewById(R.id.recycler_view);
        StoreyAdapter adapter = (StoreyAdapter) floors.getAdapter();
        // Waits until a floor of style "8A" has data, which also guarantees that the scan below
        // stops inside the list.
        AppDriver.waitFor("the group floor", () -> adapter.getData().stream()
                .anyMatch(s -> "8A".equals(s.getWidgetStyle()) && s.getData() != null));
        int index = 0;
        // Finds the first "8A" floor: if it sits at position 3, index ends at 3, and row() scrolls
        // to that row and returns it.
        while (!"8A".equals(adapter.getData().get(index).getWidgetStyle())) {
            index++;
        }
        return row(floors, index);
    }

    private static void layout(View view) {
        // Uses a fixed 1080x1920 exact size, because a RecyclerView without a laid-out size binds
        // no rows and findViewHolderForAdapterPosition would find nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first, lets the posted work run, then lays out again so the row at that position
        // is bound; if it still is not, itemView throws NullPointerException.
        list.scrollToPosition(position);
        AppDriver.idle(100);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // latestPopup() is read anew on each check, so a popup opened after the wait started is
        // still seen.
        AppDriver.waitFor("the popup", () -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static MainActivity login(String phone) {
        MainActivity main = AppDriver.loginAs(phone);
        // Every test logs in through here, so CollageRoutes.reset() runs at the start of each one.
        CollageRoutes.reset();
        return main;
    }

    /** The share sheet the app started last; its grid item tapped. */
    private static ShareAction share(MainActivity main, int item) {
        AppDriver.waitFor("the share sheet", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The sheet must have been started by the caller's tap; otherwise the wait above fails.
        GoodShareActivity sheet = AppDriver.follow(main, GoodShareActivity.class);
        GridView grid = sheet.findViewById(R.id.center_button_gridview);
        // The share from before the tap is kept and compared by reference, so even a share equal
        // in content to the last one counts as new.
        ShareAction before = ShareAction.getLastShare();
        // The view for the position comes from the grid's own adapter, and the same index is
        // passed as both position and id.
        grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
        AppDriver.waitFor("the share", () -> ShareAction.getLastShare() != before);
        return ShareAction.getLastShare();
    }

    /** The group order at checkout, committed and paid through Alipay: the group pay result page. */
    private static View payGroupOrder(MainActivity main) {
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
        View commit = main.findFragment(GoodsPrepareFragment.class).getView().findViewById(R.id.tv_commit_order);
        // commit is passed as a method reference, so isEnabled() is read again on each check; the
        // wait's label ties the enabling to the address.
        AppDriver.waitFor("the address", commit::isEnabled);
        AppDriver.click(commit);
        // The payment page must show its view and exactly two channels in rv before its commit
        // button is pressed.
        AppDriver.waitFor("the payment", () -> main.findFragment(PayChannelFragment.class) != null
                && main.findFragment(PayChannelFragment.class).getView() != null && ((RecyclerView) main.findFragment(
                PayChannelFragment.class).getView().findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        // The answer is switched back in finally, so a failed wait here does not leave later
        // payments answering paid.
        PayTask.setAnswerPaid(true);
        try {
            // Counts the Alipay requests before the tap, so that exactly one more must arrive
            // after it.
            int asked = AppDriver.backend().calls("POST pay/alipay/{type}/{orderId}");
            AppDriver.click(main.findFragment(PayChannelFragment.class).getView().findViewById(R.id.btn_commit));
            AppDriver.waitFor("the Alipay request", () -> AppDriver.backend().calls("POST pay/alipay/{type}/{orderId}") == asked + 1);
            // The transaction id comes from the checkout's key_order_goods argument, and that
            // order is marked paid before the result page is awaited.
            OrderRoutes.markPaid(((GoodsPrepareBean.DataBean) main.findFragment(GoodsPrepareFragment.class).getArguments()
                    .getParcelable("key_order_goods")).getTransactionId()); // the shop got the money
            AppDriver.waitFor("the group pay result", () -> main.findFragment(PayCollageSucFragment.class) != null
                    && main.findFragment(PayCollageSucFragment.class).getView() != null);
        } finally {
            PayTask.setAnswerPaid(false);
        }
        return main.findFragment(PayCollageSucFragment.class).getView();
    }

    @Test
    public void joiningAGroupIsCheckedOutAndPaidAsAGroupOrder() {
        MainActivity main = login(AppDriver.CUSTOMER);
        CollageDetailFragment detail = openCollage(main);
        View v = detail.getView();
        // The detail shows the group price ¥45.00 for a group of 3.
        assertEquals("¥45.00", text(v, R.id.buy_group_price));
        assertEquals("3人团，去开团", text(v, R.id.need_group_num));
        RecyclerView members = v.findViewById(R.id.collage_member_list);
        // One open group, t1, is listed for the customer to join.
        AppDriver.waitFor("the open groups", () -> members.getAdapter().getItemCount() == 1);
        View group = row(members, 0);
        assertEquals("店长大伟", text(group, R.id.member_name));
        assertEquals("还差1人拼成", text(group, R.id.member_less));

        AppDriver.click(group.findViewById(R.id.member_join));
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("参与店长大伟的拼团", text(join.getWindow().getDecorView(), R.id.tv_dialog_title));
        // The dialog's right button goes on to the spec popup, whose buy button leads to checkout.
        AppDriver.click(join.findViewById(R.id.tv_dialog_right));
        AppDriver.click(popup().findViewById(R.id.tv_buy));
        AppDriver.waitFor("checkout", () -> main.findFragment(GoodsPrepareFragment.class) != null);
        // The checkout arguments carry the join: group buying set, group sid t1, and sku k2001 for
        // the first spu.
        RequestPrepareBean request = main.findFragment(GoodsPrepareFragment.class).getArguments().getParcelable("key_prepare_data");
        assertTrue(request.isGroupBuying());
        assertEquals("t1", request.getGroupBuyingSid());
        assertEquals("k2001", request.getSpus().get(0).getSkuSid());
        // ¥55.00 is the ¥45.00 group price plus ¥10.00, which the wait's label calls the freight.
        AppDriver.waitFor("the group price and the freight", () -> "¥55.00".equals(text(main.findFragment(GoodsPrepareFragment.class).getView(), R.id.tv_total_price)));

        // the group order paid: its success page leads to my groups
        View paid = payGroupOrder(main);
        assertEquals("支付成功，快邀请好友参团吧", text(paid, R.id.tv_pay_result));
        AppDriver.click(paid.findViewById(R.id.tv_order));
        AppDriver.waitFor("my groups", () -> main.findFragment(MyCollageFragment.class) != null);
    }

    @Test
    public void startingAGroupSharesItsInviteAndTheGroupIsKept() {
        MainActivity main = login(AppDriver.CUSTOMER);
        CollageDetailFragment detail = openCollage(main);
        // tv_employee_goods starts a new group and opens the share sheet; item 0 sends a card to
        // WEIXIN.
        AppDriver.click(detail.getView().findViewById(R.id.tv_employee_goods));
        ShareAction card = share(main, 0);
        assertEquals(SHARE_MEDIA.WEIXIN, card.getPlatform());
        UMMin min = (UMMin) card.getMedia();
        // The new group is t2, and its title counts 2 places left: the group of 3 less its
        // starter.
        assertEquals("【仅剩2个名额】我45.00元拼到了不锈钢保温杯 500ml", min.getTitle());
        assertTrue(min.getPath(), min.getPath().startsWith("pages/goods/pintuan/index?spuSid=g1002&isShare=1&userId=u1001"));
        assertTrue(min.getPath(), min.getPath().contains("&groupBuyingSid=t2"));

        // read again: the new group is open with its leader, and a second start is refused
        detail.pop();
        CollageDetailFragment again = openCollage(main);
        RecyclerView members = again.getView().findViewById(R.id.collage_member_list);
        AppDriver.waitFor("both groups", () -> members.getAdapter().getItemCount() == 2);
        assertEquals("小明", text(row(members, 1), R.id.member_name));
        // A second start on the same goods ends in a refusal dialog.
        AppDriver.click(again.getView().findViewById(R.id.tv_employee_goods));
        AppDriver.waitFor("the refusal", () -> ShadowDialog.getLatestDialog().isShowing()
                && "您已在该商品的拼团中".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_content)));
    }

    @Test
    public void theGoodsShareSendsAPosterToMomentsAndACardToChats() {
        MainActivity main = login(AppDriver.CUSTOMER);
        CollageDetailFragment detail = openCollage(main);
        AppDriver.click(detail.getView().findViewById(R.id.share_collage_btn));
        // Item 1 of the sheet shares a poster to WEIXIN_CIRCLE, built as image bytes.
        ShareAction poster = share(main, 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, poster.getPlatform());
        assertTrue(((UMImage) poster.getMedia()).getSource() instanceof byte[]);
        // The share button is tapped again, because each share() call waits for a newly started
        // sheet.
        AppDriver.click(detail.getView().findViewById(R.id.share_collage_btn));
        UMMin card = (UMMin) share(main, 0).getMedia();
        assertEquals("不锈钢保温杯 500ml", card.getTitle());
        assertEquals("12小时保温", card.getDescription());
        assertTrue(card.getThumb().getSource() instanceof byte[]);
        // The card carries the goods title, its description and a thumb in bytes, and its path
        // names spu g1002 and ends with the group-activity card source.
        assertTrue(card.getPath(), card.getPath().contains("spuSid=g1002") && card.getPath().endsWith("cardSourceEnum=SPU_ACTIVITY_GROUP"));
    }

    @Test
    public void myGroupsListTheGroupAndItsMemberInvitesFriends() {
        // Logs in as the employee; tab 4 holds MineFragment among its children, and its tv_collage
        // opens my groups.
        MainActivity main = login(AppDriver.EMPLOYEE);
        View mine = AppDriver.tab(main, 4).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof shop.much.yanwei.architecture.MineFragment).findFirst().get().getView();
        AppDriver.click(mine.findViewById(R.id.tv_collage));
        AppDriver.waitFor("my groups", () -> main.findFragment(MyCollageFragment.class) != null
                && main.findFragment(MyCollageFragment.class).getView() != null);
        RecyclerView list = main.findFragment(MyCollageFragment.class).getView().findViewById(R.id.recycler_view);
        AppDriver.waitFor("the group", () -> list.getAdapter().getItemCount() > 0);
        View item = row(list, 0);
        assertEquals("不锈钢保温杯 500ml", text(item, R.id.sub_collage_title));
        assertEquals("¥45.00", text(item, R.id.sub_collage_price));

        // Tapping the listed group opens its detail, which is again awaited until mDataBean is
        // set.
        AppDriver.click(item);
        AppDriver.waitFor("the group-buy detail", () -> main.findFragment(CollageDetailFragment.class) != null
                && main.findFragment(CollageDetailFragment.class).mDataBean != null);
        RecyclerView members = main.findFragment(CollageDetailFragment.class).getView().findViewById(R.id.collage_member_list);
        AppDriver.waitFor("the open group", () -> members.getAdapter().getItemCount() == 1);
        // For this account the same join button offers an invite, shown on the dialog's right
        // button.
        AppDriver.click(row(members, 0).findViewById(R.id.member_join));
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("邀请好友参团", text(join.getWindow().getDecorView(), R.id.tv_dialog_right));
        AppDriver.click(join.findViewById(R.id.tv_dialog_right));
        // the invite goes to the goods share sheet as a group share with the places left
        Intent invite = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GoodShareActivity.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getBooleanExtra("isCollage", false));
        ShareContentBean share = (ShareContentBean) invite.getSerializableExtra("goods_post");
        // The title counts 1 place left in t1, the same single missing member the customer saw;
        // isCollage marks this as a group share.
        assertEquals("【仅剩1个名额】我45.00元拼到了不锈钢保温杯 500ml", share.shareTitle);
        assertEquals("t1", share.groupId);
    }

    @Test
    public void theGroupFloorsMoreListsTheOpenGroups() {
        MainActivity main = login(AppDriver.CUSTOMER);
        // storey_arrow_view on the group floor opens the full group list.
        AppDriver.click(groupFloor(main).findViewById(R.id.storey_arrow_view));
        AppDriver.waitFor("the group list", () -> main.findFragment(CollageListFragment.class) != null
                && main.findFragment(CollageListFragment.class).getView() != null);
        RecyclerView list = main.findFragment(CollageListFragment.class).getView().findViewById(R.id.recycler_view);
        AppDriver.waitFor("the groups", () -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        View item = row(list, 0);
        assertEquals("不锈钢保温杯 500ml", text(item, R.id.sub_collage_title));
        assertEquals("¥45.00", text(item, R.id.sub_collage_price));
    }

    /** A new group started from the detail's 去开团 at its group price and paid: the invite dialog of its pay result. */
    private static View paidNewGroupsInvite(MainActivity main) {
        // right_btn_layout starts a group at the group price instead of joining one; the spec
        // popup shows 45.00 before buying.
        AppDriver.click(openCollage(main).getView().findViewById(R.id.right_btn_layout));
        View spec = popup();
        assertEquals("价格：45.00", text(spec, R.id.tv_goods_price));
        AppDriver.click(spec.findViewById(R.id.tv_buy));
        AppDriver.waitFor("checkout", () -> main.findFragment(GoodsPrepareFragment.class) != null);
        View paid = payGroupOrder(main);
        AppDriver.click(paid.findViewById(R.id.tv_invite));
        // The invite dialog is looked up by its "BaseDialogFragment" tag in the pay result
        // fragment's own manager.
        android.support.v4.app.FragmentManager fm = main.findFragment(PayCollageSucFragment.class).getFragmentManager();
        AppDriver.waitFor("the invite", () -> fm.findFragmentByTag("BaseDialogFragment") instanceof ShareTeamDialogFragment);
        return fm.findFragmentByTag("BaseDialogFragment").getView();
    }

    @Test
    public void aPaidNewGroupInvitesFriendsToItsPlacesLeft() {
        MainActivity main = login(AppDriver.CUSTOMER);
        View invite = paidNewGroupsInvite(main);
        assertEquals("2人", text(invite, R.id.tv_team)); // the paid order led a new group of 3

        ShareAction before = ShareAction.getLastShare();
        // One more POST mini/link/share request is expected once the card is sent.
        int links = AppDriver.backend().calls("POST mini/link/share");
        AppDriver.click(invite.findViewById(R.id.iv_wechat));
        AppDriver.waitFor("the share", () -> ShareAction.getLastShare() != before);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        UMMin card = (UMMin) ShareAction.getLastShare().getMedia();
        assertEquals("【仅剩2个名额】我45.00元拼到了不锈钢保温杯 500ml", card.getTitle());
        // The invite card's path is the pintuan-join page, unlike the start share from the detail,
        // and it carries the same spu, user and group t2.
        assertTrue(card.getPath(), card.getPath().startsWith("pages/pintuan/pintuan-join/index?spuSid=g1002&isShare=1&userId=u1001")
                && card.getPath().contains("&groupBuyingSid=t2"));
        AppDriver.waitFor("the share link", () -> AppDriver.backend().calls("POST mini/link/share") == links + 1);
    }

    @Test
    public void aPaidNewGroupsInviteSharesItsPosterToMoments() {
        MainActivity main = login(AppDriver.CUSTOMER);
        View invite = paidNewGroupsInvite(main);
        String poster = "POST mc/cm/v1/image/product/wechat/productImg/groupAllFriend";
        int posters = AppDriver.backend().calls(poster);
        int links = AppDriver.backend().calls("POST mini/link/share");
        ShareAction before = ShareAction.getLastShare();
        AppDriver.click(invite.findViewById(R.id.iv_wechat_circle));
        AppDriver.waitFor("the share", () -> ShareAction.getLastShare() != before);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShare().getPlatform());
        UMImage image = (UMImage) ShareAction.getLastShare().getMedia();
        assertTrue(image.getSource() instanceof byte[]);
        assertEquals("【仅剩2个名额】我45.00元拼到了不锈钢保温杯 500ml", image.getTitle());
        // The poster request is counted right away with no wait, so it must already have been made
        // when the share is seen; the link request is still waited for.
        assertEquals(posters + 1, AppDriver.backend().calls(poster));
        AppDriver.waitFor("the share link", () -> AppDriver.backend().calls("POST mini/link/share") == links + 1);
    }
}
