/*
 * Backs the migration driver with one SharedPreferences, running each read and write on the given
 * dispatcher; get and set store the version as an int under the same key.
 */
package app.prefs2

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PrefMigrationDataDriver(
    private val prefs: SharedPreferences,
    private val scope: CoroutineDispatcher
) : MigrationDataDriver {
    override suspend fun getEditor() = withContext(scope) { prefs.edit() }

    override suspend fun getCurrentDBVersion(default: Int) = withContext(scope) {
        prefs.getInt(
            "Y06fEra12I",
            default
        )
    }

    override suspend fun setCurrentDBVersion(version: Int) =
        withContext(scope) {
            // apply() updates memory at once and writes to disk later, so this returns before the
            // write finishes.
            prefs
                .edit()
                .putInt("Y06fEra12I", version)
                .apply()
        }

    override suspend fun getAll() = withContext(scope) { prefs.all }

    override suspend fun getDefaultVersion(): Int {
        return 1
    }
}
