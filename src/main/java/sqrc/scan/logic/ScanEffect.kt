/*
 * Defines every one-off effect of the scan screen as a closed set of subclasses, so a when over
 * ScanEffect can cover every case. The three error classes share ErrorDialog, which lets the
 * screen read the error and the event behind it through the same two properties whatever the
 * subclass. The typealiases add no types. Each is a second name for an existing class or object,
 * so a check against an alias matches exactly what the aliased type matches.
 */
package sqrc.scan.logic

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.camera.CameraFragment
import app.model.PinOperation

/**
 * One-off effects of the SQRC scan screen, sent by its processor. The nested aliases are the
 * names the screen (app.valdetra.SqrcScanScreen) handles them under.
 */
sealed class ScanEffect {
    /** An error the screen shows in a dialog; [sourceEvent] is the event that led to it. */
    sealed class ErrorDialog : ScanEffect() {
        /**
         * This is nullable because ShowLicenseError may carry no error; the other two subclasses
         * always supply one.
         */
        abstract val displayError: ServiceError?
        abstract val sourceEvent: ScanEvent
    }
    /** The reader's licence could not be set up (or the user refused it). */
    data class ShowLicenseError(val appError: ServiceError?, val licenseListener: ScanEvent) : ErrorDialog() {
        override val displayError get() = appError
        override val sourceEvent get() = licenseListener
    }
    object ExitApp : ScanEffect()
    object BackPressed : ScanEffect()
    /** The reader's camera fragment, ready to be shown. */
    data class ApplyCamera(val camera: CameraFragment) : ScanEffect() {
        val fragment get() = camera
    }
    object Success : ScanEffect()
    data class ServiceFailure(val appError: ServiceError, val event: ScanEvent) : ErrorDialog() {
        override val displayError get() = appError
        override val sourceEvent get() = event
    }
    data class ServiceErrorShown(val error: ServiceError, val event: ScanEvent) : ErrorDialog() {
        override val displayError get() = error
        override val sourceEvent get() = event
    }
    data class OpenUrl(val url: String) : ScanEffect()
    data class ShowPinOperation(val operation: PinOperation) : ScanEffect()
    /** The next login screen after a successful SQRC check. */
    data class ScreenResolved(val screen: Resource<LoginScreen>) : ScanEffect()
    object BiometricsEnabled : ScanEffect()
    object BiometricsDisabled : ScanEffect()
    /** The screen's retry confirmation. */
    object Retry : ScanEffect()

    /** Sent on Initialize while the licence is not set up: the screen asks for the camera. */
    typealias RequestCamera = BackPressed
    /** Sent when the scan starts: the screen lays out the reader's container. */
    typealias ShowLicense = ExitApp
    typealias NavigateFragment = ApplyCamera
    typealias NavigateScreen = ScreenResolved
    /**
     * Matching ShowError matches all three error classes above.
     */
    typealias ShowError = ErrorDialog
    typealias NavigateLink = OpenUrl
    typealias NavigateWithIntent = ShowPinOperation
    /**
     * Cancel and Success are the same object.
     */
    typealias Cancel = Success
}
