/*
 * Builds Umeng ShareAction requests for WeChat. Images and web links go to a friend (WEIXIN) or to
 * the moments (WEIXIN_CIRCLE), and mini program cards go to a friend. Each call starts its share
 * right away on the given activity.
 */
package shop.much.yanwei.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * WeChat shares (to a friend or to the moments) through Umeng share.
 */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    public void shareImageToFriend(Activity activity, String imagePath) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(new UMImage(activity, imagePath)).share();
    }

    public void shareImageToCircle(Activity activity, String imagePath) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(new UMImage(activity, imagePath)).share();
    }

    public void shareLinkToFriend(Activity activity, String imagePath, String title, String description, String url) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web(activity, imagePath, title, description, url)).share();
    }

    public void shareLinkToCircle(Activity activity, String imagePath, String title, String description, String url) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web(activity, imagePath, title, description, url)).share();
    }

    /**
     * webpageUrl is shown where the mini program cannot be opened.
     */
    public void shareMiniToFriend(Activity activity, String page, String imagePath, String title, String userName, String webpageUrl) {
        // The UMMin is built on webpageUrl, the fallback page. page is the path inside the mini
        // program named by userName.
        UMMin min = new UMMin(webpageUrl);
        min.setThumb(new UMImage(activity, imagePath));
        min.setTitle(title);
        min.setPath(page);
        min.setUserName(userName);
        // Only the friend platform is set here; there is no moments method for mini program cards.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(min).share();
    }

    /**
     * Used by both link methods, so friend and moments shares carry the same card of url,
     * thumbnail, title and description.
     */
    private UMWeb web(Activity activity, String imagePath, String title, String description, String url) {
        UMWeb web = new UMWeb(url);
        web.setThumb(new UMImage(activity, imagePath));
        web.setTitle(title);
        web.setDescription(description);
        return web;
    }
}
