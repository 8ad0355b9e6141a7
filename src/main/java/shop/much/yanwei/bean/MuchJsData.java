/*
 * Carries the app's request header values and the user's profile fields in one object. All of them
 * are set by the constructor and never changed afterwards, and with no getters they are read only
 * by serializing the object.
 */
package shop.much.yanwei.bean;

/**
 * The request headers handed to web pages as JSON, so their own calls look like the app's.
 */
public class MuchJsData {

    private String apiVer;
    private String deviceId;
    private String contentType;
    private String token;
    private String mode;
    private String channel;
    private String channelCode;
    private String userSid;
    private String appVer;
    /**
     * 1 for an employee, else 0, as AppConfig.getUserIdentity returns.
     */
    private int userIdentity;
    private String name;
    private String nickName;
    private String userAvatar;

    public MuchJsData(String apiVer, String deviceId, String contentType, String token, String mode,
                      String channel, String channelCode, String userSid, String appVer,
                      int userIdentity, String name, String nickName, String userAvatar) {
        this.apiVer = apiVer;
        this.deviceId = deviceId;
        this.contentType = contentType;
        this.token = token;
        this.mode = mode;
        this.channel = channel;
        this.channelCode = channelCode;
        this.userSid = userSid;
        this.appVer = appVer;
        this.userIdentity = userIdentity;
        this.name = name;
        this.nickName = nickName;
        this.userAvatar = userAvatar;
    }
}
