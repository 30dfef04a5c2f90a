package sqrc.scan.logic

import sqrc.scan.logic.ScanEffect as OverlayLayoutEvent
import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel

internal class PostSqrcAuthResultEmitter(
    private val effectChannel: Channel<OverlayLayoutEvent>,
    private val event: ScanEvent.ReadingQRCode,
) {
    /**
     * Carries the original scan event with the error so the overlay knows which read failed.
     */
    suspend operator fun invoke(error: ServiceError) {
        effectChannel.send(OverlayLayoutEvent.ServiceErrorShown(error, event))
    }
}
