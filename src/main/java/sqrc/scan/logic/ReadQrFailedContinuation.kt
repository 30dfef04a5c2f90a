/*
 * Forwards a failed QR read as a ServiceFailure effect with its error and event.
 */
package sqrc.scan.logic

import kotlinx.coroutines.channels.Channel

internal suspend fun SqrcScanProcessor.handleReadQRFailed(
    effects: Channel<ScanEffect>,
    event: ScanEvent.ReadQRFailed,
) {
    effects.send(ScanEffect.ServiceFailure(appError = event.appError, event = event))
}
