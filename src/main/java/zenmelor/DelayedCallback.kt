/*
 * Wraps a callback as a suspending block that waits the given milliseconds, then runs it once.
 */
package zenmelor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallback(private val timeMillis: Long, private val onTimeout: () -> Unit) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        delay(timeMillis)
        onTimeout.invoke()
    }
}
