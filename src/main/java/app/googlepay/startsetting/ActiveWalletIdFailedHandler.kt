package app.googlepay.startsetting

import app.auth.state.SessionState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

// Stops loading, then asks for the error dialog for the failed event.
internal suspend fun FlowCollector<State>.ActiveWalletIdFailedHandler(
    prevState: State,
    actions: Channel<Action>,
    event: Event.OnCancel
) {
    // Loading is cleared first, so the spinner is already gone when the dialog opens.
    emit(
        prevState.copy(
            isLoading = false,
        )
    )
    // Always reports an expired session, with no reload, whatever the cancel came from.
    actions.send(
        Action.ShowErrorDialog(
            appError = SessionState.Expired,
            sourceEvent = event,
            isReload = false
        )
    )
}
