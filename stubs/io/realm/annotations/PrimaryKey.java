// Stands in for Realm's io.realm.annotations.PrimaryKey (Realm's Java library needs its build-time
// processor and a native library that does not load on the JVM): marks the field that
// Realm.copyToRealmOrUpdate matches stored objects by.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
