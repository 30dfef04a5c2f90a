// Stand-in for Realm Java's io.realm.RealmModel marker interface.
package io.realm;

/** Marks a class stored in a Realm. */
public interface RealmModel {
}
