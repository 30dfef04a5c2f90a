/*
 * Runs on each emitted scan state while a QR code is read: a successful auth result goes to the
 * router, which reads the screen origin from the pre-event state, and a failure becomes an error
 * effect.
 */
package sqrc.scan.logic

import sqrc.scan.logic.ScanEffect
import app.auth.state.foldResourceAsyncDefault
import kotlinx.coroutines.channels.Channel

internal class PostSqrcAuthEffect(
    private val effectChannel: Channel<ScanEffect>,
    private val processor: SqrcScanProcessor,
    private val currentState: ScanState,
    private val event: ScanEvent.ReadingQRCode,
) {
    suspend operator fun invoke(state: ScanState) {
        val result = state.sqrcAuthResult
        val onSuccess = PostSqrcAuthRouter(effectChannel, processor, currentState)
        val onFailure = PostSqrcAuthResultEmitter(effectChannel, event)
        result.foldResourceAsyncDefault(onSuccess::invoke, onFailure::invoke)
    }
}
