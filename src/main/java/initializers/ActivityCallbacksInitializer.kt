/*
 * Registers the injected activity lifecycle callbacks with the application when initialize runs.
 */
package initializers

import android.app.Application

class ActivityCallbacksInitializer(
    private val application: Application,
    private val callbacks: Application.ActivityLifecycleCallbacks
): DownloadDelegate {
    override fun initialize() {
        application.registerActivityLifecycleCallbacks(callbacks)
    }
}
