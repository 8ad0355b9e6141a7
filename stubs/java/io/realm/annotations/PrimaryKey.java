// Replacement for Realm 5.x (io.realm, native library unusable on the JVM): only the members this app calls.
// Objects are kept as JSON (Gson) in the app files dir, in the file the configuration names.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field whose value identifies an object for copyToRealmOrUpdate. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
