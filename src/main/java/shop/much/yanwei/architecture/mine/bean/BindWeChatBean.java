package shop.much.yanwei.architecture.mine.bean;

/**
 * A WeChat account bound to the user; sid is what unbinding sends.
 */
public class BindWeChatBean {

    private String sid;
    private String nickname;

    public String getSid() {
        return sid;
    }

    public String getNickname() {
        return nickname;
    }
}
