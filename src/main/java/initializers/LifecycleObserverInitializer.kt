/*
 * Adds the injected observer to the process-wide lifecycle, so it follows the whole app rather
 * than a single activity.
 */
package initializers

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

internal class LifecycleObserverInitializer(
    private val observer: LifecycleObserver
) : DownloadDelegate {
    override fun initialize() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
