/*
 * Suspending block that waits delayMillis and then calls fn, so cancelling the scope during the
 * wait skips the call.
 */
package app.otp.input

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LegacyOtpDelayedInvoke(private val delayMillis: Int, private val fn: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis.toLong())
        fn()
    }
}
