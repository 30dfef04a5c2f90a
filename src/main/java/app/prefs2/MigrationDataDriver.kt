package app.prefs2

import android.content.SharedPreferences

/**
 * Abstracts the storage so migration steps can run against a test double.
 */
interface MigrationDataDriver {
    suspend fun getEditor(): SharedPreferences.Editor

    /**
     * Reads the current db version, or [default] if none is stored.
     */
    suspend fun getCurrentDBVersion(default: Int): Int

    suspend fun setCurrentDBVersion(version: Int)

    /**
     * Returns every stored entry, including the version key.
     */
    suspend fun getAll(): Map<String, *>

    suspend fun getDefaultVersion(): Int
}
