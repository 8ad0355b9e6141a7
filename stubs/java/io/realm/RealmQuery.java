// Replacement for Realm 5.x (io.realm, native library unusable on the JVM): only the members this app calls.
// Objects are kept as JSON (Gson) in the app files dir, in the file the configuration names.
package io.realm;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Every stored object of the class, in insertion order. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm.snapshot(clazz));
    }
}
