/*
 * Robolectric tests for the 我的 tab and the screens under it: profile settings, avatar, cache,
 * version, about, logging out, bound accounts, mobile change, addresses, real names, reviews,
 * buy-high applications, earnings, fans, invoice title and business card. Each test logs in and
 * reaches a screen through mine and settings. It drives the screen with tap, type and pickArea,
 * then reads it back with text, size and row. top treats the last fragment in the activity's
 * fragment manager as the screen on top. Server answers are awaited with AppDriver.waitFor or
 * toast, and request counts come from AppDriver.backend().calls. Several tests change server data,
 * then check it after leaving and reopening the screen.
 */
package shop.much.yanwei.architecture.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.MineFragment;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.business.CardBusinessFragment;
import shop.much.yanwei.architecture.mine.business.CardEditFragment;
import shop.much.yanwei.architecture.mine.business.FucengManagerFragment;
import shop.much.yanwei.architecture.loginSign.ui.LaunchActivity;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.EditDialog;
import shop.much.yanwei.http.HttpUtil;
import standin.backend.OrderRoutes;
import standin.backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Finds MainFragment by its class-name tag and returns the view of the first MineFragment
     * child; throws AssertionError if none is attached yet.
     */
    private static View mine(MainActivity main) {
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        for (Fragment f : mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine page");
    }

    /** Users of these tests only: the tests change their profile, addresses and mobile. */
    private static final String USER = "13800000011";
    /**
     * A separate user for the mobile change, because its number is different after that test.
     */
    private static final String MOVER = "13800000012";

    /** Logs in, opens 我的 and waits for the profile, then opens the settings screen. */
    private static SettingFragment settings(MainActivity main) {
        // A non-empty user name marks the profile read as done before the settings icon is tapped.
        AppDriver.tab(main, 4);
        AppDriver.waitFor("the profile", () -> !text(mine(main), R.id.tv_user_name).isEmpty());
        tap(mine(main).findViewById(R.id.iv_setting));
        return top(main, SettingFragment.class);
    }

    /** ButterKnife takes one click per main-looper turn: let the last one's turn pass first. */
    private static void tap(View view) {
        AppDriver.idle(50);
        AppDriver.click(view);
    }

    /** Waits until a fragment of that type is on top with its view. */
    private static <T extends Fragment> T top(MainActivity main, Class<T> type) {
        AppDriver.waitFor(type.getSimpleName(), () -> {
            // Only the last fragment counts, so a screen still covered by another does not match;
            // both the type and an attached view are required.
            List<Fragment> all = main.getSupportFragmentManager().getFragments();
            Fragment f = all.isEmpty() ? null : all.get(all.size() - 1);
            return type.isInstance(f) && f.getView() != null;
        });
        // The list is fetched again after the wait; its last element is the one the wait just
        // checked.
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        return type.cast(all.get(all.size() - 1));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void toast(String expected) {
        AppDriver.waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks one item of each list the area dialog shows, by name. */
    private static void pickArea(String... names) {
        for (String name : names) {
            // Each pick loads the next level, so each name waits for a showing AlertDialog whose
            // list contains it: the wait for 杭州市 passes only once the city list has replaced the
            // provinces.
            AppDriver.waitFor("the area list with " + name, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing() && indexOf((AlertDialog) ShadowDialog.getLatestDialog(), name) >= 0);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = dialog.getListView();
            // A click with a null view and id 0 is enough for the dialog's item listener; the idle
            // gives the next level time to appear.
            list.performItemClick(null, indexOf(dialog, name), 0);
            AppDriver.idle(200);
        }
    }

    private static int indexOf(AlertDialog dialog, String name) {
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            // Items are matched by their String.valueOf form, so an adapter item must print as the
            // plain area name.
            if (name.equals(String.valueOf(dialog.getListView().getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** The rows of a list, without the empty view the app's adapters count as one item. */
    private static int size(RecyclerView list) {
        // For a BaseQuickAdapter the data size is used, so an empty list gives 0 even though its
        // empty view makes getItemCount 1.
        return list.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() : list.getAdapter().getItemCount();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Lays out at a fixed 480 by 1600 so holders get bound; there is no scrolling, so a
        // position outside that area gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void settingsChangesAreKeptAndShownOnTheNextRead() {
        MainActivity main = AppDriver.loginAs(USER);
        SettingFragment settings = settings(main);
        View v = settings.getView();
        assertEquals("上海市", text(v, R.id.tv_area));
        // The count is taken before the three edits that must each send one change: nickname,
        // description and area.
        int changes = AppDriver.backend().calls("PUT mu/ca/v1/change");

        tap(v.findViewById(R.id.layout_nick_name));
        EditDialog nick = AppDriver.shown(EditDialog.class);
        ((EditText) nick.findViewById(R.id.et_content)).setText("");
        tap(nick.findViewById(R.id.tv_sure));
        assertEquals("请输入新的昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.et_content)).setText("明明");
        tap(nick.findViewById(R.id.tv_sure));

        tap(v.findViewById(R.id.layout_des));
        EditDialog des = AppDriver.shown(EditDialog.class);
        ((EditText) des.findViewById(R.id.et_content)).setText("爱逛街");
        tap(des.findViewById(R.id.tv_sure));

        tap(v.findViewById(R.id.layout_area));
        pickArea("浙江省", "杭州市");
        // The two picked names are joined by a space and shown on the settings screen.
        assertEquals("浙江省 杭州市", text(v, R.id.tv_area));
        AppDriver.waitFor("the three changes sent", () -> AppDriver.backend().calls("PUT mu/ca/v1/change") == changes + 3);

        // Returning to 我的 must read the profile again for the new nickname, and reopening settings
        // must show the description and area the server kept.
        settings.pop();
        AppDriver.waitFor("the new nickname on 我的", () -> "明明".equals(text(mine(main), R.id.tv_user_name)));
        View again = settings(main).getView();
        assertEquals("爱逛街", text(again, R.id.tv_des));
        assertEquals("浙江省 杭州市", text(again, R.id.tv_area));
    }

    @Test
    public void avatarUploadCacheVersionAboutAndLogOut() throws Exception {
        MainActivity main = AppDriver.loginAs(USER);
        View v = settings(main).getView();

        // Granting the permissions first lets the album picker start without a runtime prompt.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(v.findViewById(R.id.tv_edit_avator));
        tap(AppDriver.shown(shop.much.yanwei.dialog.AddPicDialog.class).findViewById(R.id.tv_album));
        AppDriver.idle(200);
        // The album request is answered with a small file in the cache dir. The app then starts a
        // crop request whose output extra names the target file. The test writes that file itself
        // before answering OK.
        android.content.Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        java.io.File picked = new java.io.File(main.getCacheDir(), "picked.png");
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(album, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        android.content.Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        java.io.File cropped = new java.io.File(((android.net.Uri) crop.getParcelableExtra("output")).getPath());
        java.nio.file.Files.write(cropped.toPath(), new byte[]{4, 5, 6});
        shadowOf(main).receiveResult(crop, android.app.Activity.RESULT_OK, new android.content.Intent());
        // uploaded, then the profile change with its path answered (the loading dialog goes)
        toast("success");
        // The loading dialog going away marks the profile change as answered.
        AppDriver.waitFor("the profile change", () -> AppDriver.shown(shop.much.yanwei.dialog.LoadingDialog.class) == null);
        // the next read of the profile brings the uploaded picture's path
        top(main, SettingFragment.class).pop();
        // String.valueOf turns a null avatar into text, so the wait keeps polling instead of
        // throwing until the next profile read brings the uploaded path.
        AppDriver.waitFor("the uploaded avatar", () -> String.valueOf(AppConfig.getInstance().getUserAvatar()).contains("files/UserAvatar"));
        v = settings(main).getView();

        tap(v.findViewById(R.id.tv_cache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.base_dialog_sure));
        // After the clear is confirmed, the cache label must still show some text.
        assertTrue(!text(v, R.id.tv_cache).isEmpty());

        tap(v.findViewById(R.id.layout_version));
        // Any toast other than the checking message counts as the version answer.
        AppDriver.waitFor("the version answer", () -> !"正在为你检查新版本...".equals(ShadowToast.getTextOfLatestToast()));

        tap(v.findViewById(R.id.layout_about_us));
        AboutFragment about = top(main, AboutFragment.class);
        assertEquals("版本号：" + AppConfig.getInstance().getVersionName(), text(about.getView(), R.id.tv_version));
        about.pop();
        tap(top(main, SettingFragment.class).getView().findViewById(R.id.tv_login_out));
        // Logging out starts LoginActivity and finishes the main screen.
        AppDriver.follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggingOutEndsTheSessionSoItsOldTokenIsRefused() {
        MainActivity main = AppDriver.loginAs(USER);
        String token = AppConfig.getInstance().getToken();
        int logouts = AppDriver.backend().calls("DELETE mu/ca/v1/login");
        tap(settings(main).getView().findViewById(R.id.tv_login_out));
        AppDriver.follow(main, LoginActivity.class);
        // Exactly one log-out request must reach the server.
        AppDriver.waitFor("the log-out", () -> AppDriver.backend().calls("DELETE mu/ca/v1/login") == logouts + 1);
        // a start that still holds the old token: the main screen's profile read is refused, login opens
        AppConfig.getInstance().setToken(token);
        LaunchActivity launch = AppDriver.launch();
        AppDriver.waitFor("the launch screen to hand on", () -> shadowOf(launch).peekNextStartedActivity() != null);
        MainActivity again = AppDriver.follow(launch, MainActivity.class);
        AppDriver.waitFor("the refusal", () -> shadowOf(again).peekNextStartedActivity() != null);
        AppDriver.follow(again, LoginActivity.class);
    }

    @Test
    public void aBoundWeChatIsUnbound() {
        MainActivity main = AppDriver.loginAs(USER);
        tap(settings(main).getView().findViewById(R.id.layout_account));
        View account = top(main, AccountManagerFragment.class).getView();
        RecyclerView list = account.findViewById(R.id.rv);
        // The account list is expected to hold exactly one bound WeChat row, with its title
        // visible.
        AppDriver.waitFor("the bound WeChat", () -> size(list) == 1);
        assertEquals(View.VISIBLE, account.findViewById(R.id.tv_wx_title).getVisibility());
        assertEquals("阿强", text(row(list, 0).itemView, R.id.tv_name));
        tap(row(list, 0).itemView.findViewById(R.id.tv_unbind));
        // After the confirm, the list is read again; only an empty list with the title hidden ends
        // the wait.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_sure));
        AppDriver.waitFor("the list read again, empty", () -> size(list) == 0
                && account.findViewById(R.id.tv_wx_title).getVisibility() == View.GONE);
    }

    @Test
    public void accountChangesMobileWithTheSmsCode() {
        MainActivity main = AppDriver.loginAs(MOVER);
        tap(settings(main).getView().findViewById(R.id.layout_account));
        View account = top(main, AccountManagerFragment.class).getView();
        assertEquals(MOVER, text(account, R.id.tv_phone));
        tap(account.findViewById(R.id.bind_phone));
        View change = top(main, ChangePhoneFragment.class).getView();
        // A number that is too short fails locally with an immediate toast, so no wait is needed;
        // the already-bound number is refused by the server, so its toast is awaited.
        type(change, R.id.et_phone, "1390000");
        tap(change.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_phone, AppDriver.CUSTOMER);
        tap(change.findViewById(R.id.tv_get_code));
        toast("该手机号已被绑定");
        type(change, R.id.et_phone, "13900000077");
        tap(change.findViewById(R.id.tv_get_code));
        toast("验证码已发送");
        // The code comes from ShopBackend for the new number; tv_sure sends the number and code
        // together.
        type(change, R.id.et_code, ShopBackend.codeFor("13900000077"));
        tap(change.findViewById(R.id.tv_sure));
        toast("修改成功");
        // The account screen shown after the change must display the new number.
        AppDriver.waitFor("the account screen again", () -> "13900000077".equals(text(top(main, AccountManagerFragment.class).getView(), R.id.tv_phone)));
    }

    @Test
    public void addressesAddEditDefaultAndDelete() {
        MainActivity main = AppDriver.loginAs(USER);
        tap(settings(main).getView().findViewById(R.id.layout_address));
        AddressManagerFragment manager = top(main, AddressManagerFragment.class);
        ListView list = manager.getView().findViewById(R.id.addressmanager_listv);
        // This user starts with two addresses.
        AppDriver.waitFor("the addresses", () -> list.getAdapter().getCount() == 2);

        tap(manager.getView().findViewById(R.id.tv_add_address));
        View add = top(main, AddressAddFragment.class).getView();
        // The checks run in order: name, then phone, then area; each toast appears only once the
        // earlier fields pass.
        tap(add.findViewById(R.id.addressadd_add));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name, "赵六");
        type(add, R.id.phone, "1234");
        tap(add.findViewById(R.id.addressadd_add));
        assertEquals("请输入正确的电话", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone, "13911112222");
        tap(add.findViewById(R.id.addressadd_add));
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.area));
        pickArea("浙江省", "杭州市", "西湖区");
        type(add, R.id.address, "文一路5号");
        // The switch is clicked directly, not through tap, to make the new address the default;
        // the third row then shows the default mark and row 0 no longer does.
        add.findViewById(R.id.address_switch_compat).performClick();
        tap(add.findViewById(R.id.addressadd_add));
        AppDriver.waitFor("the new address in the list", () -> top(main, AddressManagerFragment.class) == manager && list.getAdapter().getCount() == 3);
        // getView with a null convertView builds a fresh row for a position, whatever the ListView
        // itself has laid out.
        View third = list.getAdapter().getView(2, null, list);
        assertEquals("赵六", text(third, R.id.tv_name));
        // Province, city and district are joined by commas, followed by a space and the street.
        assertEquals("浙江省,杭州市,西湖区 文一路5号", text(third, R.id.tv_address));
        assertEquals(View.VISIBLE, third.findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_default).getVisibility());

        // Row 1 is an existing address; the edit screen opens prefilled with its name.
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_edit));
        View edit = top(main, AddressAddFragment.class).getView();
        assertEquals("王大明", text(edit, R.id.name));
        type(edit, R.id.address, "文三路12号");
        tap(edit.findViewById(R.id.addressadd_add));
        AppDriver.waitFor("the edited address", () -> top(main, AddressManagerFragment.class) == manager
                && text(list.getAdapter().getView(1, null, list), R.id.tv_address).endsWith("文三路12号"));

        // The count must be 2 as soon as the delete toast shows, without reading the list again.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete));
        toast("删除成功");
        assertEquals(2, list.getAdapter().getCount());
        manager.pop();
        tap(top(main, SettingFragment.class).getView().findViewById(R.id.layout_address));
        ListView again = top(main, AddressManagerFragment.class).getView().findViewById(R.id.addressmanager_listv);
        AppDriver.waitFor("the kept addresses", () -> again.getAdapter().getCount() == 2
                && "王大明".equals(text(again.getAdapter().getView(0, null, again), R.id.tv_name)));

        // Deletes both addresses directly through the API service, blocking on the first answer,
        // so the app's list stays stale until it reads again.
        for (int i = 0; i < 2; i++) { // deleted on another phone
            String sid = ((AddressBean) again.getAdapter().getItem(i)).getSid();
            HttpUtil.getInstance().getApiService().deleteAddress(sid).toBlocking().first();
        }
        // Opening the add screen and popping it makes the manager read the list again; after the
        // empty answer no row views may remain.
        tap(top(main, AddressManagerFragment.class).getView().findViewById(R.id.tv_add_address));
        top(main, AddressAddFragment.class).pop();
        AppDriver.waitFor("the list read again", () -> again.getAdapter().getCount() == 0);
        AppDriver.idle(500);
        assertEquals(0, again.getChildCount());
    }

    @Test
    public void realNamesAddWithCardChecksSetDefaultAndDelete() {
        MainActivity main = AppDriver.loginAs(USER);
        tap(settings(main).getView().findViewById(R.id.layout_real_name));
        RealNameListFragment listScreen = top(main, RealNameListFragment.class);
        RecyclerView list = listScreen.getView().findViewById(R.id.recycler_real_name);
        // This user starts with one real-name record.
        AppDriver.waitFor("the real names", () -> size(list) == 1);
        assertEquals("王小明", text(row(list, 0).itemView, R.id.item_name_tv));

        tap(listScreen.getView().findViewById(R.id.title_right));
        View add = top(main, RealNameAddFragment.class).getView();
        tap(add.findViewById(R.id.submit_btn));
        assertEquals("请填写您的真实姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.real_name, "王小红");
        // The first card id fails the local check with an immediate toast, the second is refused
        // by the server as already existing, and the third is accepted.
        type(add, R.id.card_id, "110105194912310021");
        tap(add.findViewById(R.id.submit_btn));
        assertEquals("请填写正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.card_id, "11010519491231002x");
        tap(add.findViewById(R.id.submit_btn));
        toast("该身份证号已存在");
        type(add, R.id.card_id, "440524188001010014");
        tap(add.findViewById(R.id.submit_btn));
        toast("添加成功");
        AppDriver.waitFor("the new record", () -> top(main, RealNameListFragment.class) == listScreen && size(list) == 2);

        View second = row(list, 1).itemView;
        assertEquals("440524188001010014", text(second, R.id.item_idcard_tv));
        // Making row 1 the default moves the flag to it and brings back row 0's set-default
        // button.
        tap(second.findViewById(R.id.item_set_default));
        AppDriver.waitFor("the new default", () -> row(list, 1).itemView.findViewById(R.id.default_flag).getVisibility() == View.VISIBLE
                && row(list, 0).itemView.findViewById(R.id.item_set_default).getVisibility() == View.VISIBLE);
        // Deleting row 0 leaves only the new record.
        tap(row(list, 0).itemView.findViewById(R.id.tv_delete));
        AppDriver.waitFor("one record left", () -> size(list) == 1);
        assertEquals("王小红", text(row(list, 0).itemView, R.id.item_name_tv));
    }

    @Test
    public void myReviewsShowCountsAndCommentsAndAnEditIsKept() throws Exception {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        OrderRoutes.reset(); // the waiting count follows the received orders other tests may change
        AppDriver.tab(main, 4);
        AppDriver.waitFor("the profile", () -> "小明".equals(text(mine(main), R.id.tv_user_name)));
        tap(mine(main).findViewById(R.id.layout_finish));
        MyCommentsFragment reviews = top(main, MyCommentsFragment.class);
        View v = reviews.getView();
        // The counts load asynchronously: two reviews waiting, then the coins they may bring.
        AppDriver.waitFor("the counts", () -> "2".equals(text(v, R.id.tv_wait_number)));
        // reviews earn coins here, so the second number is the coins the waiting ones may bring
        AppDriver.waitFor("the expected coins", () -> "10".equals(text(v, R.id.tv_has_number)));
        assertEquals("预计可得惠点", text(v, R.id.tv_has));

        ((android.support.v4.view.ViewPager) v.findViewById(R.id.comment_vp)).setCurrentItem(1);
        AppDriver.idle(300);
        RecyclerView list = v.findViewById(R.id.ry_comments);
        AppDriver.waitFor("my comments", () -> list.getAdapter() != null && size(list) >= 2);
        View first = row(list, 0).itemView;
        assertEquals("很舒服", text(first, R.id.tv_content));
        assertEquals("非常满意", text(first, R.id.tv_comments_state));
        assertTrue(text(row(list, 1).itemView, R.id.tv_refuse_reason).contains("含广告"));

        tap(first.findViewById(R.id.tv_modify));
        View modify = top(main, ModifyCommentFragment.class).getView();
        // Empty content is refused locally before anything is sent.
        type(modify, R.id.et_content, "");
        tap(modify.findViewById(R.id.tv_submit));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_content, "洗了也不变形");
        tap(modify.findViewById(R.id.tv_submit));
        AppDriver.waitFor("back on my reviews", () -> top(main, MyCommentsFragment.class) == reviews);
        // Reopening the screen reads the comments again, so the edit must come from the server.
        reviews.pop();
        tap(mine(main).findViewById(R.id.layout_finish));
        View again = top(main, MyCommentsFragment.class).getView();
        ((android.support.v4.view.ViewPager) again.findViewById(R.id.comment_vp)).setCurrentItem(1);
        RecyclerView list2 = again.findViewById(R.id.ry_comments);
        AppDriver.waitFor("the edited comment", () -> list2.getAdapter() != null && size(list2) >= 2
                && "洗了也不变形".equals(text(row(list2, 0).itemView, R.id.tv_content)));
    }

    @Test
    public void aReceivedOrderIsReviewedAndLeavesTheWaitingTab() {
        MainActivity main = AppDriver.loginAs(AppDriver.EMPLOYEE);
        AppDriver.tab(main, 4);
        AppDriver.waitFor("the profile", () -> !text(mine(main), R.id.tv_user_name).isEmpty());
        tap(mine(main).findViewById(R.id.layout_finish));
        MyCommentsFragment reviews = top(main, MyCommentsFragment.class);
        View v = reviews.getView();
        RecyclerView waiting = v.findViewById(R.id.recycler);
        // This user has exactly one received order waiting for a review.
        AppDriver.waitFor("the received order", () -> "1".equals(text(v, R.id.tv_wait_number)) && size(waiting) == 1);
        ViewGroup buttons = row(waiting, 0).itemView.findViewById(R.id.btn_view);
        assertEquals("评价得惠点", ((TextView) buttons.getChildAt(0)).getText().toString());
        tap(buttons.getChildAt(0));
        View publish = top(main, PublishCommentFragment.class).getView();
        assertEquals("纯棉圆领T恤", text(publish, R.id.tv_goods_title));
        tap(publish.findViewById(R.id.tv_submit));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_content, "尺码正好");
        // Child 3 of the rating bar is the fourth star, which later shows as 满意 in the list.
        tap(((ViewGroup) publish.findViewById(R.id.rating_bar)).getChildAt(3)); // four stars
        tap(publish.findViewById(R.id.tv_submit));
        // After submitting, the screen returns to the review list and the waiting list is empty.
        AppDriver.waitFor("the order gone from the waiting tab", () -> top(main, MyCommentsFragment.class) == reviews && size(waiting) == 0);

        reviews.pop();
        tap(mine(main).findViewById(R.id.layout_finish));
        View again = top(main, MyCommentsFragment.class).getView();
        AppDriver.waitFor("nothing waiting", () -> "0".equals(text(again, R.id.tv_wait_number)));
        ((android.support.v4.view.ViewPager) again.findViewById(R.id.comment_vp)).setCurrentItem(1);
        RecyclerView list = again.findViewById(R.id.ry_comments);
        AppDriver.waitFor("the new review", () -> list.getAdapter() != null && size(list) == 1
                && "尺码正好".equals(text(row(list, 0).itemView, R.id.tv_content)));
        assertEquals("满意", text(row(list, 0).itemView, R.id.tv_comments_state));
    }

    @Test
    public void aBuyHighApplicationIsListedInItsState() {
        MainActivity main = AppDriver.loginAs(AppDriver.EMPLOYEE);
        AppDriver.tab(main, 4);
        AppDriver.waitFor("the profile", () -> !text(mine(main), R.id.tv_user_name).isEmpty());
        tap(mine(main).findViewById(R.id.tv_expensive));
        View v = top(main, ExpensiveFragment.class).getView();
        type(v, R.id.et_order_no, "O2002");
        type(v, R.id.et_platform, "某东");
        type(v, R.id.et_price, "79.00");
        type(v, R.id.et_link, "https://item.example/1001");
        tap(v.findViewById(R.id.tv_submit));
        toast("提交成功");
        ((android.support.v4.view.ViewPager) v.findViewById(R.id.my_exp_vp)).setCurrentItem(1);
        // The list is looked up on every poll because the page may not have created it yet.
        AppDriver.waitFor("the application", () -> v.findViewById(R.id.recycler_view) != null && size(v.findViewById(R.id.recycler_view)) > 0);
        View first = row(v.findViewById(R.id.recycler_view), 0).itemView;
        assertEquals("纯棉圆领T恤", text(first, R.id.tv_goods_title));
        assertEquals("其他平台价：￥79.00", text(first, R.id.tv_other_price));
        assertEquals("审核中", text(first, R.id.tv_state));
    }

    @Test
    public void earningsListTheReferredUsersOrdersNewestFirst() {
        MainActivity main = AppDriver.loginAs(AppDriver.EMPLOYEE);
        AppDriver.tab(main, 4);
        AppDriver.waitFor("the profile", () -> !text(mine(main), R.id.tv_user_name).isEmpty());
        tap(mine(main).findViewById(R.id.tv_rebate_out_layout));
        RecyclerView list = top(main, MyServantFragment.class).getView().findViewById(R.id.recycler_view);
        // Three earnings rows, newest first, so the first and last rows are fixed.
        AppDriver.waitFor("the earnings", () -> size(list) == 3);
        assertEquals("阿丁", text(row(list, 0).itemView, R.id.tv_name));
        assertEquals("收益：￥4.45", text(row(list, 0).itemView, R.id.tv_commission));
        assertEquals("阿乙", text(row(list, 2).itemView, R.id.tv_name));
    }

    @Test
    public void fansPreviewFourWithMemberGoodsAndTheFullListPages() {
        MainActivity main = AppDriver.loginAs(AppDriver.EMPLOYEE);
        AppDriver.tab(main, 4);
        AppDriver.waitFor("the fans count", () -> "5".equals(text(mine(main), R.id.tv_fans)));
        tap(mine(main).findViewById(R.id.tv_fans_layout));
        View fans = top(main, MyFansFragmentNew.class).getView();
        assertEquals("5", text(fans, R.id.fans_count_tv));
        RecyclerView preview = fans.findViewById(R.id.recycler_view);
        // Five fans exist, but the preview shows four rows plus the visible more row.
        AppDriver.waitFor("four fans and the more row", () -> size(preview) == 4
                && fans.findViewById(R.id.ly_query_fans).getVisibility() == View.VISIBLE);
        assertEquals("3单", text(row(preview, 3).itemView, R.id.tv_order_count));
        RecyclerView goods = fans.findViewById(R.id.recycler);
        AppDriver.waitFor("the member goods", () -> size(goods) == 3);
        assertEquals("纯棉圆领T恤", text(row(goods, 0).itemView, R.id.goods_title));
        assertEquals("￥89.00", text(row(goods, 0).itemView, R.id.goods_price)); // the employee price

        tap(fans.findViewById(R.id.all_fans_btn));
        RecyclerView all = top(main, FansListFragmentNew.class).getView().findViewById(R.id.recycler_view);
        AppDriver.waitFor("all five fans", () -> size(all) == 5);
        View last = row(all, 4).itemView;
        assertEquals("2026-11-05注册", text(last, R.id.register_time));
        // Copying puts the fan's WeChat nickname on the clipboard and confirms with a toast.
        tap(last.findViewById(R.id.copy_wxname_btn));
        assertEquals("微信昵称已复制，快去找ta聊聊吧！", ShadowToast.getTextOfLatestToast());
        assertEquals("阿戊", ((android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void invoiceTitleAndBusinessCardAreKept() {
        MainActivity main = AppDriver.loginAs(USER);
        tap(settings(main).getView().findViewById(R.id.layout_invoice));
        View invoice = top(main, MineInvoiceManagerFragment.class).getView();
        type(invoice, R.id.et_company, "阿强商贸有限公司");
        type(invoice, R.id.et_tax_code, "91310000MA1K000001");
        tap(invoice.findViewById(R.id.tv_sure));
        toast("保存成功");
        tap(top(main, SettingFragment.class).getView().findViewById(R.id.layout_invoice));
        View again = top(main, MineInvoiceManagerFragment.class).getView();
        // Reopening the invoice screen must show the kept tax code.
        AppDriver.waitFor("the kept title", () -> "91310000MA1K000001".equals(text(again, R.id.et_tax_code)));
        top(main, MineInvoiceManagerFragment.class).pop();
        top(main, SettingFragment.class).pop();

        tap(mine(main).findViewById(R.id.tv_marketing_card));
        View card = top(main, CardBusinessFragment.class).getView();
        AppDriver.waitFor("no card yet", () -> "还没有名片，去创建吧".equals(text(card, R.id.tv_name)));
        tap(card.findViewById(R.id.tv_edit));
        View edit = top(main, CardEditFragment.class).getView();
        type(edit, R.id.et_name, "孙阿强");
        type(edit, R.id.et_company, "阿强商贸");
        type(edit, R.id.et_position, "店长");
        tap(edit.findViewById(R.id.tv_save));
        // Company and position are joined by a space on the card screen.
        AppDriver.waitFor("the new card", () -> "阿强商贸 店长".equals(text(card, R.id.tv_company)));
        tap(card.findViewById(R.id.tv_fuceng));
        View layer = top(main, FucengManagerFragment.class).getView();
        type(layer, R.id.fuceng_content_edit, "欢迎进店");
        // The counter shows typed length over the limit: four characters give 4/50.
        assertEquals("4/50", text(layer, R.id.txt_nums));
        tap(layer.findViewById(R.id.fuceng_submit));
        // The card screen is popped and reopened so name and layer text are read again from the
        // server.
        top(main, CardBusinessFragment.class).pop();
        tap(mine(main).findViewById(R.id.tv_marketing_card));
        View read = top(main, CardBusinessFragment.class).getView();
        AppDriver.waitFor("the card read again", () -> "孙阿强".equals(text(read, R.id.tv_name)));
        tap(read.findViewById(R.id.tv_fuceng));
        assertEquals("欢迎进店", text(top(main, FucengManagerFragment.class).getView(), R.id.fuceng_content_edit));
    }
}
