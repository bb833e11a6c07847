// Stands in for Realm's io.realm.RealmConfiguration (see Realm.java): the in-memory stand-in keeps
// no file, so the configuration only records what it was built with.
package io.realm;

public class RealmConfiguration {
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private boolean deleteRealmIfMigrationNeeded;

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /**
         * build() here sets no file, schema version or key, unlike Realm's.
         */
        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
