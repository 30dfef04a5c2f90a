/*
 * Turns a BrireViaLinkTapped action into a state flow built by flowWithCallbacks. The flow passes
 * the processor itself, and with it dataSource, to externalSiteOnetimeTokenFetchCoroutine. Results
 * are reported as events on the channel.
 */
package brirevia

import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.auth.state.mapNotNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import repository.StatsRepository
import brirevia.BrireViaEffectProcessor
import brirevia.State

class BrireViaProcessorImpl constructor(internal val dataSource: StatsRepository) : BrireViaEffectProcessor {

    override suspend fun process(
        state: State,
        event: Channel<BrireViaEvent>,
        action: BrireViaAction
    ): Flow<State> = when (action) {
        is BrireViaAction.BrireViaLinkTapped -> {
            val webUrl = action.webUrl
            // Each emitted state's externalSiteOnetimeToken result becomes an event. A failure
            // sends ShowErrorDialog carrying the original action. A success sends
            // OpenBrowserWithOnetimeToken with the token and the tapped webUrl.
            flowWithCallbacks(
                onStart = { externalSiteOnetimeTokenCoroutine(state) },
                uploadData = { externalSiteOnetimeTokenFetchCoroutine(state, this@BrireViaProcessorImpl) },
                onEachEmit = { latest ->
                latest.externalSiteOnetimeToken.mapNotNull()
                    .foldResourceAsyncDefault(
                        onFailure = { error -> event.send(BrireViaEvent.ShowErrorDialog(error, action)) },
                        onSuccess = { onetimeToken -> event.send(BrireViaEvent.OpenBrowserWithOnetimeToken(onetimeToken.onetimeToken, webUrl)) },
                    )
                },
            )
        }
    }
}
