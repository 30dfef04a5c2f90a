/*
 * Lists the effects a HomeProcessor can emit alongside HomeState. Some are parameterless
 * singletons; others are data classes that carry an index, route, web destination, error or
 * analytics source for the receiver.
 */
package debit.home

import app.auth.state.ServiceError
import app.auth.state.WebDestination
import app.model.DeviceInfoSource
import app.navigation.ScreenRoute

sealed class HomeEffect {

    /**
     * Keeps the HomeEvent that led to the error next to the error, so the receiver sees both.
     */
    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: HomeEvent
    ): HomeEffect()

    object Reload: HomeEffect()

    object Idle: HomeEffect()

    object Dismiss: HomeEffect()

    object ShowGooglePayOverlay: HomeEffect()

    data class ShouldShowOverdraftDetailsView(val targetIndex: Int): HomeEffect()

    data class ShouldShowPaymentDetailsView(val targetIndex: Int): HomeEffect()

    data class ShowWebView(val url: WebDestination): HomeEffect()

    data class Navigation(val destination: ScreenRoute): HomeEffect()

    data class ShowBankAccountError(val appError: ServiceError): HomeEffect()

    data class SendTrackStateAndOperationInfo(val analyticsState: DeviceInfoSource): HomeEffect()
}
