// Stand-in for Realm Java's io.realm.RealmObject base class.
package io.realm;

/** Base class of stored model classes. */
public abstract class RealmObject implements RealmModel {
}
