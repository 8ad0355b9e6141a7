package shop.much.yanwei.apshare.dialog;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import shop.much.yanwei.bean.ShareEntryBean;
import shop.much.yanwei.callback.ShareResultListener;
import shop.much.yanwei.popup.ShareAllPop;

/**
 * Shares a special (topic) page through the share grid, ShareAllPop; Umeng counts each share
 * started under the share type.
 */
public class DialogShareFragment {

    private final ShareEntryBean entry = new ShareEntryBean();
    private String shareType;

    public static class Companion {
        public static DialogShareFragment newInstance() {
            return new DialogShareFragment();
        }
    }

    /**
     * The link shared is url, or the page's own intentUrl when url is empty.
     */
    public void updateUrl(String title, String desc, String imgUrl, String intentUrl, String specialCode, String url) {
        entry.title = title;
        entry.intro = desc;
        entry.imageurl = imgUrl;
        entry.outurl = TextUtils.isEmpty(url) ? intentUrl : url;
    }

    /** Umeng event id counted on each share. */
    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /** The page's special type changes nothing in what is shared. */
    public void setHomePageSpecialType(int homePageSpecialType) {
    }

    /** Pops the grid up at the bottom of the activity that holds the manager's fragments. */
    public void show(FragmentManager manager) {
        Activity activity = manager.getFragments().get(0).getActivity();
        ShareAllPop pop = new ShareAllPop(activity, new ShareResultListener() {
            @Override
            public void shareStart(SHARE_MEDIA media) {
                MobclickAgent.onEvent(activity, shareType);
            }

            @Override
            public void shareSuccess(SHARE_MEDIA media) {
            }

            @Override
            public void shareFailed(SHARE_MEDIA media, Throwable throwable) {
            }

            @Override
            public void shareCancel(SHARE_MEDIA media) {
            }
        });
        pop.setEntryBean(entry);
        pop.setPopupGravity(Gravity.BOTTOM);
        pop.showPopupWindow();
    }
}
