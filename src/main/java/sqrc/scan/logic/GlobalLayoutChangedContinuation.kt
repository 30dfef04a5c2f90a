/*
 * Installs a fresh tracker and overlay controller on the shared state holder, then hands that same
 * holder to the camera effect.
 */
package sqrc.scan.logic

import app.camera.QrCodeTracker
import kotlinx.coroutines.channels.Channel

internal suspend fun SqrcScanProcessor.handleGlobalLayoutChanged(
    event: ScanEvent.GlobalLayoutChanged,
    effects: Channel<ScanEffect>,
) {
    stateHolder.apply {
        tracker = QrCodeTracker(event.codeNoticeListener)
        overlayController = event.scanViewCreateListener
    }.also {
        effects.send(ScanEffect.ApplyCamera(camera = it))
    }
}
