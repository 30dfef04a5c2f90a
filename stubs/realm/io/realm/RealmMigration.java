// Stand-in for Realm Java's io.realm.RealmMigration (a type only here).
package io.realm;

/** Schema migration step; the in-memory store keeps no schema, so it is never run. */
public interface RealmMigration {
}
