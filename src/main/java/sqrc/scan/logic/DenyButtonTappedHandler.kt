/*
 * Reacts to the deny tap by sending a license error effect carrying the event's error and the
 * event itself.
 */
package sqrc.scan.logic

import ui.core.ActionFlow

class DenyButtonTappedHandler(
    val processor: SqrcScanProcessor,
    val effectChannel: ActionFlow<ScanEffect>,
    val denyEvent: ScanEvent.DenyButtonTapped
) {

    suspend fun handle() {

        effectChannel.send(ScanEffect.ShowLicenseError(denyEvent.appError, denyEvent))
    }
}
