/*
 * Share request with a type code, an image path, a message and a link URL, filled through setters
 * or by deserialisation.
 */
package shop.much.yanwei.bean;

public class WebViewShareBean {
    /**
     * SHARE_IMAGE (1) and SHARE_URL (2) are the shareType values this class names; the sample
     * payload uses 2. Nothing here checks that shareType holds one of them.
     */
    public static final int SHARE_IMAGE = 1;
    public static final int SHARE_URL = 2;

    /**
     * shareImagePath : ""
     * shareLinkUrl : ""
     * shareMessage : ""
     * shareType : 2
     */

    private int shareType;
    private String shareImagePath;
    private String shareMessage;
    private String shareLinkUrl;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }
}
