/*
 * Singleton wrapping one Realm instance, opened from the default configuration, that stores, lists
 * and deletes MyBarcode records. The Realm is fetched once in the constructor, so the first
 * getInstance call must come after Realm has been initialized. It must also run on the thread that
 * will keep using it, because Realm instances are confined to their thread.
 */
package com.elnevex.smartfile.ticketek.db;

import com.elnevex.smartfile.ticketek.db.models.MyBarcode;
import com.elnevex.smartfile.ticketek.utils.MyLog;

import io.realm.Realm;

import java.util.List;

public class DBClient {
    private Realm realm;
    private static DBClient instance;

    private static final String TAG = "DB Operation";

    public static DBClient getInstance() {
        if (instance == null) instance = new DBClient();
        return instance;
    }

    private DBClient() {
        realm = Realm.getDefaultInstance();
    }

    public void saveNewBarcode(final MyBarcode barcode) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    Number maxValue = realm.where(MyBarcode.class).max("id");
                    // The next id is the current maximum plus one, or 1 when the table is empty;
                    // for example, stored ids 1, 2 and 5 give 6.
                    long nextId = (maxValue == null) ? 1 : maxValue.intValue() + 1;
                    barcode.setId(nextId);
                    MyBarcode menuBarcode= realm.copyToRealmOrUpdate(barcode);
                    MyLog.d(TAG, menuBarcode.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public List<MyBarcode> getAllBarcodes() {
        // Returns live RealmResults tied to this Realm's thread, which reflect later inserts and
        // deletes.
        return realm.where(MyBarcode.class).findAll();
    }

    public void deleteAllBarcodes() {
        synchronized (realm) {
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(MyBarcode.class);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteBarcode(final MyBarcode barcode) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // The barcode must be a managed object from this Realm, such as one taken from
                    // getAllBarcodes; an unmanaged copy makes deleteFromRealm throw, and that
                    // exception is caught and printed.
                    barcode.deleteFromRealm();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
