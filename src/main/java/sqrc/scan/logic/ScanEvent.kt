/*
 * Defines the scan screen's events as a sealed hierarchy, so a when over ScanEvent must cover
 * every case. Objects carry no data, while data classes carry the error, listeners, launch
 * parameters or QR payload their handler needs.
 */
package sqrc.scan.logic

import app.auth.state.ServiceError
import license.ExpiryNotifier
import license.OverlayController
import app.model.RegistrationType
import app.model.ScreenId
import ui.core.AuthStoreEvent

sealed class ScanEvent : AuthStoreEvent {
    object ScanStarted : ScanEvent()
    object BackPressed : ScanEvent()
    data class DenyButtonTapped(val appError: ServiceError) : ScanEvent()
    data class GlobalLayoutChanged(
        val scanViewCreateListener: OverlayController,
        val codeNoticeListener: CodeNoticeListener,
    ) : ScanEvent()

    /**
     * Its notifier is stored on the state holder once the license check succeeds.
     */
    data class SetupLicense(
        val licenseListener: ExpiryNotifier,
    ) : ScanEvent()

    data class Initialize(
        val fromScreenType: ScreenId,
        val sqrcIssueType: RegistrationType?,
        val canUseBiometrics: Boolean,
    ) : ScanEvent()

    object ScanResumed : ScanEvent()
    data class ReadQRFailed(val appError: ServiceError) : ScanEvent()
    data class ReadingQRCode(val qrPrivateData: String) : ScanEvent()
    object ScanClosed : ScanEvent()

    /** The names the scan screen sends these events under. */
    typealias QrCodeRead = ReadingQRCode
    typealias ScanFailed = ReadQRFailed
    typealias LayoutReady = GlobalLayoutChanged
    typealias Resumed = ScanResumed
}
