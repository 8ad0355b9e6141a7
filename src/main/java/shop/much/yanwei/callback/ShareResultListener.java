package shop.much.yanwei.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Result of a share through one platform.
 */
public interface ShareResultListener {

    void shareStart(SHARE_MEDIA media);

    void shareSuccess(SHARE_MEDIA media);

    void shareFailed(SHARE_MEDIA media, Throwable throwable);

    void shareCancel(SHARE_MEDIA media);
}
