/*
 * On a load event, emits the state with tokenId reset to Empty and the event's provisioning flag;
 * walletStatus is kept unchanged.
 */
package app.googlepay.result

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<GooglePayResultState>.handleLoadScreen(
    state: GooglePayResultState,
    event: GooglePayResultEvent.LoadScreenEvent
) {
    this.emit(
        state.copy(
            tokenId = Resource.Empty,
            isPushProvisioningSuccess = event.isPushProvisioningSuccess
        ),
    )
}
