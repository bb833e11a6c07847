// Stands in for Realm's io.realm.Realm (Realm's Java library needs its build-time processor and a
// native library that does not load on the JVM that runs Robolectric). Keeps the objects in memory
// for the life of the process, one list per class, with Realm's rules that the screens rely on:
// writes only inside a transaction, copyToRealmOrUpdate replaces the object with the same
// @PrimaryKey, findAll gives a live list and deleteFromRealm removes the stored object itself.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();

    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Realm's own init() already sets a default configuration, so there this throws only if
        // init() was never called.
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        // A new instance on each call, where Realm reuses one reference-counted instance per
        // thread; so a second instance here never shares the first one's open transaction.
        return new Realm();
    }

    /** Runs the transaction; a transaction that throws is rolled back and the exception passed on. */
    public void executeTransaction(Transaction transaction) {
        Map<Class<?>, List<RealmObject>> before = snapshot();
        inTransaction = true;
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            synchronized (STORE) {
                STORE.clear();
                STORE.putAll(before);
            }
            throw e;
        } finally {
            inTransaction = false;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = primaryKey(object.getClass());
        List<RealmObject> objects = objects(object.getClass());
        synchronized (STORE) {
            try {
                for (int i = 0; i < objects.size(); i++) {
                    if (key.get(objects.get(i)).equals(key.get(object))) {
                        // The argument itself is stored and the old object detached; Realm copies
                        // the values into its existing managed object and returns that object,
                        // never the argument.
                        objects.get(i).realm = null;
                        objects.set(i, object);
                        object.realm = this;
                        return object;
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(key.getName(), e);
            }
            objects.add(object);
        }
        object.realm = this;
        return object;
    }

    public void delete(Class<? extends RealmObject> type) {
        checkInTransaction();
        synchronized (STORE) {
            for (RealmObject object : objects(type)) {
                object.realm = null;
            }
            objects(type).clear();
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void remove(RealmObject object) {
        synchronized (STORE) {
            List<RealmObject> objects = objects(object.getClass());
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i) == object) {
                    objects.remove(i);
                    return;
                }
            }
        }
    }

    List<RealmObject> objects(Class<?> type) {
        synchronized (STORE) {
            List<RealmObject> objects = STORE.get(type);
            if (objects == null) {
                objects = new ArrayList<>();
                STORE.put(type, objects);
            }
            return objects;
        }
    }

    private static Map<Class<?>, List<RealmObject>> snapshot() {
        Map<Class<?>, List<RealmObject>> copy = new HashMap<>();
        synchronized (STORE) {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
        return copy;
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + type.getSimpleName());
    }

    private static Field primaryKey(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("'" + type.getSimpleName() + "' has no primary key defined");
    }
}
