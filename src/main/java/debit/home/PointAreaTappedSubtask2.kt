/*
 * Sends an effect that shows an error dialog carrying the given error and the tapped event.
 */
package debit.home

import app.auth.state.ServiceError
import kotlinx.coroutines.channels.Channel

suspend fun pointAreaTappedSubtask2(
    intentFlow: Channel<HomeEffect>,
    appError: ServiceError,
    tapAction: HomeEvent,
) {
    intentFlow.send(HomeEffect.ShowErrorDialog(appError, tapAction))
}
