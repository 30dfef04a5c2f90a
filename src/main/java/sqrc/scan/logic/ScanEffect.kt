package sqrc.scan.logic

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.camera.CameraFragment
import app.model.PinOperation

/**
 * One-off effects of the SQRC scan screen, sent by its processor.
 */
sealed class ScanEffect {
    /** The reader's licence could not be set up (or the user refused it). */
    data class ShowLicenseError(val appError: ServiceError?, val licenseListener: ScanEvent) : ScanEffect()
    object ExitApp : ScanEffect()
    object BackPressed : ScanEffect()
    /** The reader's camera fragment, ready to be shown. */
    data class ApplyCamera(val camera: CameraFragment) : ScanEffect()
    object Success : ScanEffect()
    data class ServiceFailure(val appError: ServiceError, val event: ScanEvent) : ScanEffect()
    data class ServiceErrorShown(val error: ServiceError, val event: ScanEvent) : ScanEffect()
    data class OpenUrl(val url: String) : ScanEffect()
    data class ShowPinOperation(val operation: PinOperation) : ScanEffect()
    /** The next login screen after a successful SQRC check. */
    data class ScreenResolved(val screen: Resource<LoginScreen>) : ScanEffect()
    object BiometricsEnabled : ScanEffect()
    object BiometricsDisabled : ScanEffect()
}
