// Stands in for Realm's io.realm.RealmObject (see Realm.java): an object becomes managed when
// Realm.copyToRealmOrUpdate stores it, and deleteFromRealm removes that same object from the store.
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm.checkInTransaction();
        realm.remove(this);
        // isManaged() then gives false here; Realm keeps it managed but invalid.
        realm = null;
    }

    public final boolean isManaged() {
        return realm != null;
    }
}
