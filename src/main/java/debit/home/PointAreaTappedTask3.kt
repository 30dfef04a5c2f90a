package debit.home

import app.auth.state.WebDestination
import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel

// Opens the point history page when the main web session is available, otherwise reports its error.
suspend fun pointAreaTappedTask3(
    homeState: State,
    intentFlow: Channel<HomeEffect>,
    tapAction: HomeEvent,
)= homeState.webViewMainSession.foldResourceAsync(
    onSuccess = {
        intentFlow.send(HomeEffect.ShowWebView(WebDestination.PointHistoryInquiry))
    },
    onFailure = { error ->
        intentFlow.send(HomeEffect.ShowErrorDialog(error, tapAction))
    },
)
