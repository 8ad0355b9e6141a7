package shop.much.yanwei.architecture.article.entity;

import java.io.Serializable;

/**
 * An article channel (tab). Serializable because ArticleListDelegate keeps it in its arguments.
 */
public class ArticleChannelBean implements Serializable {

    private String channelName;
    private boolean active;

    public String getChannelName() {
        return channelName;
    }

    public boolean isActive() {
        return active;
    }
}
