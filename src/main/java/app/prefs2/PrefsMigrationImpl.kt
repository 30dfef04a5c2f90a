/*
 * Moves stored preference entries to new keys when the default version is higher than the recorded
 * one. migrate holds the shared mutex, rewrites keys through replaceKeys, then records the new
 * version. replaceKeys passes every entry to replaceAKey on one editor and applies it once.
 */
package app.prefs2

import android.content.SharedPreferences
import logging.AppLog
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class PrefsMigrationImpl(
        private val scope: CoroutineDispatcher,
        private val store: MigrationDataDriver,
        private val mutex : Mutex
    ) : PrefMigrationStep {

    override suspend fun migrate() = withContext(scope) {
        // Locked before the try, so finally only unlocks a mutex this call holds.
        mutex.lock()
        try {
            val defaultV = store.getDefaultVersion()
            val currentV = store.getCurrentDBVersion(0)
            if (defaultV > currentV ) {
                replaceKeys(store.getAll())
                // The version is written only after the key edits are queued, so a throw leaves
                // the old version recorded.
                store.setCurrentDBVersion(defaultV)
            }

        } catch ( ex : Exception ) {
            AppLog.logError(ex)
            throw ex
        } finally {
            mutex.unlock()
        }
    }

    suspend fun replaceAKey(e : SharedPreferences.Editor,entry : Map.Entry<String, Any?>) {
        val k = entry.key;
        val md = MessageDigest.getInstance("SHA-256").apply {
            update((k + "saltdata").toByteArray())
        }

        // Each digest byte becomes two lowercase hex characters, so 0x0a gives "0a".
        val k2 = md.digest().joinToString("") {
            it.toUByte().toString(16).padStart(2, '0')
        }
        // Stored keys are looked up by the hash of the old key plus salt
        PrefKey.values().firstOrNull {
            // Entries with no matching hash stay as they are. On a match, the value moves to the
            // entry's salt and the old key is removed.
            it.hash == k2
        }?.salt?.let { nk ->
            when(val v = entry.value) {
                is Int -> e.putInt(nk,v).remove(entry.key)
                is String -> e.putString(nk,v).remove(entry.key)
                is Boolean ->  e.putBoolean(nk,v).remove(entry.key)
                is Float -> e.putFloat(nk,v).remove(entry.key)
                is Long -> e.putLong(nk,v).remove(entry.key)
                else -> e.putStringSet(nk, v as Set<String>).remove(entry.key)
            }
        }
    }

    suspend fun replaceKeys(h: Map<String, Any?>) {
        val e = store.getEditor()
        h.entries.forEach {
            replaceAKey(e,it)
        }
        // Applies every queued put and remove together.
        e.apply()
    }

}
