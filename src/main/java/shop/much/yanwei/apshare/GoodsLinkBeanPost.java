package shop.much.yanwei.apshare;

/**
 * Request body that registers a share link for a goods share.
 */
public class GoodsLinkBeanPost {

    public String linkId;
    public String sharerId;
    public int sharerType;
    public String wxPlatform;
    public String contentType;
    public String shareTo;
    public int shareGroup;
    public String groupId;
    public ShareContentBean shareContent;
}
