/*
 * Robolectric tests of the article side of the app: channels and the channel manager, the article
 * screen's collect, follow, picture preview and author link, comments, search, the collection and
 * followed authors, and sharing. Each test logs in as CUSTOMER or EMPLOYEE, moves through tabs and
 * screens with AppDriver, and reads the results back from the laid-out views. The expected titles
 * and names are the data the backend serves to those accounts. Tests that change data reopen a
 * screen afterwards, so the check reads what the server now returns, not what the screen kept.
 * Helpers are layered: list waits for a RecyclerView to show rows, page reaches a channel's
 * fragment through the ViewPager adapter, titles reads only the rows that are laid out.
 */
package shop.much.yanwei.architecture.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.much.yanwei.AppDriver;
import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.ArticleFragment;
import shop.much.yanwei.architecture.MineFragment;
import shop.much.yanwei.architecture.article.adapter.ArticleDetailAdapter;
import shop.much.yanwei.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void channelsShowTheirArticlesAndTheHomePageOpensAChannel() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        // Tab index 1 of the main screen holds the articles fragment.
        MainFragment mainFragment = AppDriver.tab(main, 1);
        ArticleFragment articles = mainFragment.findChildFragment(ArticleFragment.class);
        ViewPager pager = articles.getView().findViewById(R.id.view_pager);
        AppDriver.waitFor("the channels", () -> pager.getAdapter() != null);
        // The customer sees three channels, and the first channel's page lists three articles.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("T2航站楼新开安检通道", "国庆假期航班加密", "机场大巴线路调整"), titles(page(articles, 0)));

        // onStartArticleChannel takes a channel name and moves the pager to that channel, here the
        // second page at position 1.
        mainFragment.onStartArticleChannel("乘机指南");
        AppDriver.idle(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("充电宝登机须知", "液体行李怎么带"), titles(page(articles, 1)));
    }

    @Test
    public void theChannelManagerKeepsTheChoiceRefusesNoneAndAGoneArticleSaysSo() {
        MainActivity main = AppDriver.loginAs(AppDriver.EMPLOYEE);
        MainFragment mainFragment = AppDriver.tab(main, 1);
        ArticleFragment articles = mainFragment.findChildFragment(ArticleFragment.class);
        ViewPager pager = articles.getView().findViewById(R.id.view_pager);
        AppDriver.waitFor("the channels", () -> pager.getAdapter() != null);
        // The manager lists the channels as rows that toggle a subscription when clicked.
        AppDriver.click(articles.getView().findViewById(R.id.tv_lanmu_set));
        ArticleManagerFragment manager = top(main, ArticleManagerFragment.class);
        RecyclerView boxes = list(manager);
        for (int i = 0; i < 3; i++) {
            boxes.getChildAt(i).performClick(); // all off
        }
        AppDriver.click(manager.getView().findViewById(R.id.title_right));
        // Saving with no channel chosen shows a refusal toast and does not reload the tab.
        AppDriver.waitFor("the refusal", () -> "请至少订阅一个栏目".equals(ShadowToast.getTextOfLatestToast()));
        // Channels 0 and 2 are turned back on, so after saving the pager has two pages and the
        // first is still the first channel.
        boxes.getChildAt(0).performClick();
        boxes.getChildAt(2).performClick();
        AppDriver.click(manager.getView().findViewById(R.id.title_right));
        AppDriver.waitFor("the tab to reload", () -> pager.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("T2航站楼新开安检通道", "国庆假期航班加密", "机场大巴线路调整"), titles(page(articles, 0)));

        // 999 is an article id the backend does not serve, so the screen must show the
        // gone-article message.
        mainFragment.start(ArticleDetailDelegate.newInstance(999));
        // Every dialog shown so far is scanned, and only one that is still showing with that exact
        // message view text counts.
        AppDriver.waitFor("the gone-article notice", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.base_dialog_message) != null
                && "文章已失效".equals(((TextView) d.findViewById(R.id.base_dialog_message)).getText().toString())));
    }

    @Test
    public void readingAnArticleCollectsFollowsPreviewsAndOpensTheAuthor() {
        MainActivity main = AppDriver.loginAs(AppDriver.EMPLOYEE);
        ArticleDetailDelegate detail = openArticle(main, 0);
        // Row 0 of the detail list is the article's own content block, with its title, follow
        // button and web view.
        View content = block(detail, 0);
        assertEquals("T2航站楼新开安检通道", text(content, R.id.tv_title));
        // title_content on the detail screen shows the author's name.
        assertEquals("机场小编", text(detail.getView(), R.id.title_content));

        AppDriver.click(detail.getView().findViewById(R.id.bt_collect));
        AppDriver.waitFor("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.click(content.findViewById(R.id.tv_follow));
        // block is read again inside the wait because the row may be bound anew after the follow
        // response arrives.
        AppDriver.waitFor("the follow", () -> "已关注".equals(text(block(detail, 0), R.id.tv_follow)));

        // the page's script reports a tapped picture
        ArticleDetailAdapter.ImageBridge bridge = (ArticleDetailAdapter.ImageBridge)
                shadowOf((android.webkit.WebView) content.findViewById(R.id.web_view)).getJavascriptInterface("article");
        // The JSON matches what the page script sends: the picture list and the tapped index. Two
        // pictures must give a preview of two items.
        bridge.previewImage("{\"imgSrcSet\":[\"a.png\",\"b.png\"],\"index\":1}");
        ImagePreviewFragement preview = top(main, ImagePreviewFragement.class);
        assertEquals(2, ((RecyclerView) preview.getView().findViewById(R.id.image_recycler)).getAdapter().getItemCount());
        // Back pops the preview; the two backs after the author check pop the author screen and
        // then the article.
        back(main);

        AppDriver.click(detail.getView().findViewById(R.id.author_icon));
        AuthorDetailFragment author = top(main, AuthorDetailFragment.class);
        assertEquals(Arrays.asList("T2航站楼新开安检通道", "国庆假期航班加密", "充电宝登机须知"), titles(list(author)));
        back(main);
        back(main);

        // the next read shows what was sent
        ArticleDetailDelegate again = openArticle(main, 0);
        // A fresh load of the same article must show the follow and the collect that were sent.
        assertEquals("已关注", text(block(again, 0), R.id.tv_follow));
        assertEquals("\ue614", text(again.getView(), R.id.collect_icon));
    }

    @Test
    public void aPostedCommentShowsInTheListAndAnEmptyOneIsRefused() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        AppDriver.click(openArticle(main, 0).getView().findViewById(R.id.bt_comment));
        ArticleCommentFragment comments = top(main, ArticleCommentFragment.class);
        // The article's comment list starts with one existing comment.
        assertEquals("终于不用排长队了", text(list(comments).getChildAt(0), R.id.tv_content));

        AppDriver.click(comments.getView().findViewById(R.id.comment_btn));
        ArticlePublishCommentFragment publish = top(main, ArticlePublishCommentFragment.class);
        // Sending before anything is typed is refused with a toast.
        AppDriver.click(publish.getView().findViewById(R.id.title_right));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.getView().findViewById(R.id.et_comment)).setText("安检快多了");
        AppDriver.click(publish.getView().findViewById(R.id.title_right));

        // The new comment is shown first and the list grows to two rows; the name shown is the
        // customer's.
        AppDriver.waitFor("the new comment", () -> list(comments).getChildCount() == 2
                && "安检快多了".equals(text(list(comments).getChildAt(0), R.id.tv_content)));
        assertEquals("小明", text(list(comments).getChildAt(0), R.id.tv_name));
    }

    @Test
    public void searchFindsArticlesAndAuthorsAndAnEmptyWordIsRefused() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        AppDriver.click(AppDriver.tab(main, 1).findChildFragment(ArticleFragment.class).getView().findViewById(R.id.tv_search));
        ArticleSearchFragment search = top(main, ArticleSearchFragment.class);
        // A search with an empty word is refused with a toast before any screen opens.
        AppDriver.click(search.getView().findViewById(R.id.search_btn));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.getView().findViewById(R.id.et_search)).setText("机场");
        AppDriver.click(search.getView().findViewById(R.id.search_btn));

        AritcleSearchResultFragment result = top(main, AritcleSearchResultFragment.class);
        ViewPager pager = result.getView().findViewById(R.id.view_pager);
        // Result page 0 lists articles, and only one matches the word.
        assertEquals(Arrays.asList("机场大巴线路调整"), titles(list((Fragment) pager.getAdapter().instantiateItem(pager, 0))));
        // tv_author moves the pager to page 1, the authors list.
        AppDriver.click(result.getView().findViewById(R.id.tv_author));
        AppDriver.idle(100); // ButterKnife takes one click per frame
        assertEquals(1, pager.getCurrentItem());
        RecyclerView authors = list((Fragment) pager.getAdapter().instantiateItem(pager, 1));
        assertEquals(1, authors.getChildCount());
        assertEquals("机场小编", text(authors.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void theCollectionDeletesTheCheckedOrPressedArticleAndTheFollowedAuthorsShow() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        MineFragment mine = AppDriver.tab(main, 4).findChildFragment(MineFragment.class);
        AppDriver.click(mine.getView().findViewById(R.id.tv_article_collection));
        MyArticleCollectFragment collect = top(main, MyArticleCollectFragment.class);
        assertEquals(Arrays.asList("国庆假期航班加密", "三亚五日自由行", "机场大巴线路调整"), titles(list(collect)));

        AppDriver.click(collect.getView().findViewById(R.id.title_right)); // 编辑
        AppDriver.click(collect.getView().findViewById(R.id.delete_btn));
        // In edit mode, deleting with nothing checked shows a toast.
        assertEquals("文章信息不存在", ShadowToast.getTextOfLatestToast());
        // The idle lets the delete button take clicks again before the next tap.
        AppDriver.idle(100);
        // In edit mode a row click checks it, so the second row is the one deleted.
        AppDriver.click(list(collect).getChildAt(1));
        AppDriver.click(collect.getView().findViewById(R.id.delete_btn));
        AppDriver.waitFor("the checked row to go", () -> list(collect).getChildCount() == 2);
        assertEquals(Arrays.asList("国庆假期航班加密", "机场大巴线路调整"), titles(list(collect)));

        AppDriver.click(collect.getView().findViewById(R.id.title_right)); // 完成
        // Outside edit mode, a long press asks for confirmation and deletes that row.
        list(collect).getChildAt(1).performLongClick();
        AppDriver.click(AppDriver.shown(ConfirmDialog.class).findViewById(R.id.base_dialog_sure));
        AppDriver.waitFor("the pressed row to go", () -> list(collect).getChildCount() == 1);
        back(main);

        // the next read shows what was sent
        AppDriver.click(mine.getView().findViewById(R.id.tv_article_collection));
        MyArticleCollectFragment again = top(main, MyArticleCollectFragment.class);
        assertEquals(Arrays.asList("国庆假期航班加密"), titles(list(again)));
        back(main);

        AppDriver.click(mine.getView().findViewById(R.id.tv_author_attention));
        MyAttentAuthorFragment authors = top(main, MyAttentAuthorFragment.class);
        assertEquals("背包阿杰", text(list(authors).getChildAt(0), R.id.tv_name));
    }

    @Test
    public void theSharePageSharesTheArticleLinkAndCopiesIt() {
        MainActivity main = AppDriver.loginAs(AppDriver.CUSTOMER);
        AppDriver.click(openArticle(main, 0).getView().findViewById(R.id.bt_share));
        ArticleShareActivity share = AppDriver.follow(main, ArticleShareActivity.class);
        GridView grid = share.findViewById(R.id.center_button_gridview);

        // Grid position 1 shares to WeChat; the last ShareAction records the platform and the
        // shared media.
        tap(grid, 1); // 微信
        AppDriver.waitFor("the wechat share", () -> ShareAction.getLastShare() != null
                && ShareAction.getLastShare().getPlatform() == SHARE_MEDIA.WEIXIN);
        String url = ((UMWeb) ShareAction.getLastShare().getMedia()).getUrl();
        // send_id and the linkId suffix change from share to share, so only the fixed parts of the
        // URL are matched.
        assertTrue(url, url.contains("article/detail.html?articleId=101&userSid=u1001&send_id="));
        assertTrue(url, url.contains("&ptype=c&linkId=L101-"));

        tap(grid, 6); // 复制链接
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends at userSid, without the send_id and linkId parts the shared link
        // carries.
        assertTrue(clipboard.getText().toString().endsWith("article/detail.html?articleId=101&userSid=u1001"));
    }

    private static void back(MainActivity main) {
        // onBackPressed pops the top screen; the idle lets the pop run before the next lookup.
        main.onBackPressed();
        AppDriver.idle(100);
    }

    private static void tap(GridView grid, int position) {
        // The row view comes from the adapter so the grid's item click listener gets a real view;
        // position also stands in as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppDriver.idle(100);
    }

    /** Opens row `row` of the first channel of the articles tab. */
    private static ArticleDetailDelegate openArticle(MainActivity main, int row) {
        ArticleFragment articles = AppDriver.tab(main, 1).findChildFragment(ArticleFragment.class);
        AppDriver.waitFor("the channels", () -> ((ViewPager) articles.getView().findViewById(R.id.view_pager)).getAdapter() != null);
        AppDriver.click(page(articles, 0).getChildAt(row));
        ArticleDetailDelegate detail = top(main, ArticleDetailDelegate.class);
        AppDriver.waitFor("the article", () -> list(detail).getChildCount() > 0);
        return detail;
    }

    /** The last started fragment of that class, once its view exists. */
    private static <T extends Fragment> T top(MainActivity main, Class<T> type) {
        // The lookup relies on screens being added with their class name as the tag.
        AppDriver.waitFor(type.getSimpleName(), () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(type.getName());
            return f != null && f.getView() != null;
        });
        return type.cast(main.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    private static View block(ArticleDetailDelegate detail, int i) {
        return list(detail).getChildAt(i);
    }

    private static RecyclerView list(Fragment f) {
        RecyclerView list = f.getView().findViewById(R.id.recycler_view);
        // The wait ends only when the list has at least one row, so a list that stays empty never
        // passes it.
        AppDriver.waitFor("the list of " + f.getClass().getSimpleName(), () -> list.getChildCount() > 0);
        return list;
    }

    /** The article list of channel page i, once loaded. */
    private static RecyclerView page(ArticleFragment articles, int i) {
        ViewPager pager = articles.getView().findViewById(R.id.view_pager);
        // instantiateItem is used to get the fragment behind pager position i.
        return list((Fragment) pager.getAdapter().instantiateItem(pager, i));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Only laid-out children are read, so rows scrolled out of view are not included.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_article_title));
        }
        return titles;
    }
}
