package shop.much.yanwei.event;

/**
 * A keyed request to MainActivity (e.g. "event_login").
 */
public class MainEvent {
    private final String eventKey;

    public MainEvent(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getEventKey() {
        return eventKey;
    }
}
