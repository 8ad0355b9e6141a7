package shop.much.yanwei.event;

/**
 * A start-up target for MainFragment: key "article" or "goods" with an id, or "web" with a url and
 * a title.
 */
public class LaunchEvent {
    private final String key;
    private String id;
    private String url;
    private String title;

    public LaunchEvent(String key, String id) {
        this.key = key;
        this.id = id;
    }

    public LaunchEvent(String key, String url, String title) {
        this.key = key;
        this.url = url;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
