// Replacement for Realm 5.x (io.realm, native library unusable on the JVM): only the members this app calls.
// Objects are kept as JSON (Gson) in the app files dir, in the file the configuration names.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** The stored objects themselves: changing one inside a transaction changes what is stored. */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(Collection<E> objects) {
        super(objects);
    }

    /** A new result list ordered by the value of the named field. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(this);
        if (sorted.isEmpty()) {
            return sorted;
        }
        Field field = Realm.findField(sorted.get(0).getClass(), fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        Collections.sort(sorted, (a, b) -> {
            try {
                int c = ((Comparable<Object>) field.get(a)).compareTo(field.get(b));
                return sortOrder == Sort.DESCENDING ? -c : c;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return sorted;
    }
}
