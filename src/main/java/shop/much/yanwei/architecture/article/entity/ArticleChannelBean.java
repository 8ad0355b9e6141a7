package shop.much.yanwei.architecture.article.entity;

import java.io.Serializable;

/**
 * An article channel (tab). Serializable because ArticleListDelegate keeps it in its arguments.
 * subscribed is the reader's choice in the channel manager.
 */
public class ArticleChannelBean implements Serializable {

    private int channelId;
    private String channelName;
    private boolean active;
    private boolean subscribed;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
