/*
 * Forwards a possibly null service error to the screen as a ShowLicenseError effect, paired with
 * the license setup event given at construction.
 */
package sqrc.scan.logic

import app.auth.state.ServiceError
import ui.core.ActionFlow

class LicenseErrorHandler(
    val effectChannel: ActionFlow<ScanEffect>,
    val licenseListener: ScanEvent.SetupLicense,
) {
    suspend fun handle(appError: ServiceError?) {
        effectChannel.send(
            ScanEffect.ShowLicenseError(
                appError = appError,
                licenseListener = licenseListener,
            )
        )
    }

}
