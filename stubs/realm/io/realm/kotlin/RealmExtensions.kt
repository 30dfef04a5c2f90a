// Stand-in for Realm Java's Kotlin extensions (io.realm.kotlin) over the in-memory Realm.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

/** Query over the rows of T. */
inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)

/** Creates a row of T inside the open write transaction. */
inline fun <reified T : RealmModel> Realm.createObject(): T = this.createObject(T::class.java)
