/*
 * Gathers the profile fields the user changes before they are sent. Only setters exist, so the
 * object is filled field by field and then serialized as a whole.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Body of ApiInterface.changeUserInfo; SettingFragment sets each field as the user edits it.
 */
public class UserInfoBean {

    /**
     * Fields that are never set stay null.
     */
    private String nickname;
    private String signature;
    private String avatarImagePath;
    private String areaName;
    private String areaSid;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setAvatarImagePath(String avatarImagePath) {
        this.avatarImagePath = avatarImagePath;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaSid(String areaSid) {
        this.areaSid = areaSid;
    }
}
