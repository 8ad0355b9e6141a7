package shop.much.yanwei.event;

/**
 * Asks the article screen to open the named channel.
 */
public class HomeEvent {
    private final String channelName;

    public HomeEvent(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }
}
