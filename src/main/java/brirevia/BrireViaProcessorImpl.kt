package brirevia

import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.auth.state.mapNotNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

class BrireViaProcessorImpl constructor(private val dataSource: StatsRepository) : BrireViaProcessor {

    override suspend fun process(
        state: BrireViaState,
        event: Channel<BrireViaEvent>,
        action: BrireViaAction
    ): Flow<BrireViaState> = when (action) {
        is BrireViaAction.LinkTapped -> {
            // The URL is read once before the flow starts, so the browser event carries the link
            // from this tap even after state changes.
            val webUrl = action.webUrl
            flowWithCallbacks(
                ExternalSiteOnetimeTokenCoroutine(state), 
                ExternalSiteOnetimeTokenFetchCoroutine(state, this)
            ) { latest ->
                latest.externalSiteOnetimeToken.mapNotNull()
                    .foldResourceAsyncDefault(
                        error = { error -> event.send(BrireViaEvent.ShowErrorDialog(error, action)) },
                        result = { onetimeToken -> event.send(BrireViaEvent.OpenBrowserWithOnetimeToken(onetimeToken.onetimeToken, webUrl)) },
                    )
            }
        }
    }
}
