/*
 * Runs the preference migration in a new coroutine on the injected dispatcher. Initialize returns
 * at once, so callers cannot wait for migrate to finish.
 */
package initializers

import app.prefs2.PrefMigrationStep
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PrefsInitializer(
    private val prefsStore: PrefMigrationStep,
    private val scope: CoroutineDispatcher
) : DownloadDelegate {
    override fun initialize() {
        CoroutineScope(scope)
            .launch { prefsStore.migrate() }
    }
}
