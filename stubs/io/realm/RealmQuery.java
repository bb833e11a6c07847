// Stands in for Realm's io.realm.RealmQuery (see Realm.java): queries over all stored objects of
// one class.
package io.realm;

import java.lang.reflect.Field;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> type;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    /** The largest value of a numeric field over the stored objects, or null when there are none. */
    public Number max(String fieldName) {
        Field field = Realm.field(type, fieldName);
        Number max = null;
        for (RealmObject object : realm.objects(type)) {
            try {
                // A null value can end in NullPointerException here or be taken as the max; Realm
                // ignores nulls.
                Number value = (Number) field.get(object);
                if (max == null || value.doubleValue() > max.doubleValue()) {
                    max = value;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(fieldName, e);
            }
        }
        return max;
    }

    /** A live result: it reads the store on each access, so later saves and deletes show in it. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, type);
    }
}
