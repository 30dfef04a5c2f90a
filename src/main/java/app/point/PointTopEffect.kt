/*
 * Defines the one-off effects of the point top screen: an error dialog that keeps the event that
 * caused it, browser or web-view navigation by URL, and analytics state to send.
 */
package app.point

import app.auth.state.ServiceError
import app.model.DeviceInfoSource

sealed class PointTopEffect {
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: PointTopEvent) :
        PointTopEffect()

    data class OpenBrowserWithOnetimeToken(val onetimeToken: String, val webUrl: String) :
        PointTopEffect()

    data class OpenBannerBrowser(val webUrl: String) : PointTopEffect()

    data class SendTrackStateAndOperationInfo(val analyticsState: DeviceInfoSource) :
        PointTopEffect()

    data class ApiSuccessForWebView(val webUrl: String) : PointTopEffect()
}
