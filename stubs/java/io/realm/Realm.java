// Replacement for Realm 5.x (io.realm, native library unusable on the JVM): only the members this app calls.
// Objects are kept as JSON (Gson) in the app files dir, in the file the configuration names.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;
import okio.BufferedSource;
import okio.Okio;

public class Realm {

    private static Context sContext;
    private static RealmConfiguration sDefaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (sContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before calling this method.");
        }
        RealmConfiguration config = sDefaultConfiguration != null
                ? sDefaultConfiguration : new RealmConfiguration.Builder().build();
        File file = new File(sContext.getFilesDir(), config.name);
        synchronized (STORES) {
            Store store = STORES.get(file.getPath());
            if (store == null) {
                store = new Store(file, config.deleteRealmIfMigrationNeeded);
                STORES.put(file.getPath(), store);
            }
            return new Realm(store);
        }
    }

    public void beginTransaction() {
        checkOpen();
        // The lock is reentrant, so a nested beginTransaction on the same thread succeeds here,
        // where Realm throws IllegalStateException for an already open write transaction.
        store.lock.lock();
    }

    /** Writes every object (including changes made to them since begin) to the file. */
    public void commitTransaction() {
        checkInTransaction();
        try {
            store.save();
        } finally {
            store.lock.unlock();
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // Rolls back: objects are read again from the last saved state.
            store.discardChanges();
            store.lock.unlock();
            throw e;
        }
        commitTransaction();
    }

    /** Runs the transaction on a background thread with its own Realm instance. */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        // A plain new thread runs the transaction and the caller gets nothing back, where Realm
        // returns a RealmAsyncTask that can cancel it.
        new Thread(() -> {
            Realm realm = new Realm(store);
            realm.executeTransaction(transaction);
            realm.close();
        }, "realm-async").start();
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (store) {
            store.objects(clazz).clear();
        }
    }

    /** Replaces the stored object whose @PrimaryKey value is equal, else adds the object. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = null;
        for (Class<?> c = object.getClass(); c != null && key == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                }
            }
        }
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        key.setAccessible(true);
        try {
            synchronized (store) {
                List<Object> objects = store.objects(object.getClass());
                for (int i = 0; i < objects.size(); i++) {
                    if (Objects.equals(key.get(objects.get(i)), key.get(object))) {
                        // The caller's own object is stored and returned, so later edits to it
                        // change stored data; Realm returns a managed copy instead.
                        objects.set(i, object);
                        return object;
                    }
                }
                objects.add(object);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void close() {
        // Only this instance is marked closed and nothing is released, unlike Realm's
        // reference-counted close.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    @SuppressWarnings("unchecked")
    <E> List<E> snapshot(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            // A copy taken now, so results miss later inserts and deletes, whereas Realm's
            // RealmResults update live.
            return new ArrayList<>((List<E>) store.objects(clazz));
        }
    }

    static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** One file: the saved JSON per class name, and the live objects of each class read so far. */
    private static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        private final Gson gson = new Gson();
        private final File file;
        private final boolean deleteIfMigrationNeeded;
        private JsonObject saved;
        private final Map<String, List<Object>> live = new HashMap<>();

        Store(File file, boolean deleteIfMigrationNeeded) {
            this.file = file;
            this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
            saved = new JsonObject();
            if (file.exists()) {
                try (BufferedSource in = Okio.buffer(Okio.source(file))) {
                    saved = new JsonParser().parse(in.readUtf8()).getAsJsonObject();
                } catch (IOException | RuntimeException e) {
                    if (!deleteIfMigrationNeeded) {
                        throw new IllegalStateException("Cannot read " + file, e);
                    }
                }
            }
        }

        synchronized List<Object> objects(Class<?> clazz) {
            List<Object> objects = live.get(clazz.getName());
            if (objects == null) {
                objects = new ArrayList<>();
                JsonElement stored = saved.get(clazz.getName());
                try {
                    if (stored != null) {
                        for (JsonElement element : stored.getAsJsonArray()) {
                            objects.add(gson.fromJson(element, clazz));
                        }
                    }
                } catch (JsonParseException | IllegalStateException e) {
                    if (!deleteIfMigrationNeeded) {
                        throw e;
                    }
                    objects.clear();
                }
                live.put(clazz.getName(), objects);
            }
            return objects;
        }

        synchronized void save() {
            for (Map.Entry<String, List<Object>> entry : live.entrySet()) {
                JsonArray array = new JsonArray();
                for (Object object : entry.getValue()) {
                    array.add(gson.toJsonTree(object));
                }
                saved.add(entry.getKey(), array);
            }
            try {
                file.getParentFile().mkdirs();
                Okio.buffer(Okio.sink(file)).writeUtf8(saved.toString()).close();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write " + file, e);
            }
        }

        synchronized void discardChanges() {
            live.clear();
        }
    }
}
