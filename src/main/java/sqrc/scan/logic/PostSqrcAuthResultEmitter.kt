/*
 * Turns a failed auth call into one ServiceErrorShown effect, tagged with the QR-reading event
 * that started it.
 */
package sqrc.scan.logic

import sqrc.scan.logic.ScanEffect
import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel

internal class PostSqrcAuthResultEmitter(
    private val effectChannel: Channel<ScanEffect>,
    private val event: ScanEvent.ReadingQRCode,
) {
    suspend operator fun invoke(error: ServiceError) {
        effectChannel.send(ScanEffect.ServiceErrorShown(error, event))
    }
}
