// Stands in for Realm's io.realm.RealmResults (see Realm.java): a live, read-only view of the stored
// objects of one class, in the order they were stored.
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> type;

    RealmResults(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    @Override
    public E get(int index) {
        return type.cast(realm.objects(type).get(index));
    }

    @Override
    public int size() {
        return realm.objects(type).size();
    }
}
