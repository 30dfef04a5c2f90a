// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy. The in-memory store makes no
// proxies, so nothing implements it.
package io.realm.internal;

/** Interface of Realm-managed proxy objects. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
