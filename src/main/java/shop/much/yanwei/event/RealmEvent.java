package shop.much.yanwei.event;

import io.realm.Realm;

/**
 * Announces the Realm opened by the named owner.
 */
public class RealmEvent {
    private final String owner;
    private final Realm realm;

    public RealmEvent(String owner, Realm realm) {
        this.owner = owner;
        this.realm = realm;
    }
}
