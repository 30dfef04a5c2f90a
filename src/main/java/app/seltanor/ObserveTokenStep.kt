/*
 * Turns the state's token resource into one UI event: a successful token opens the SeltaNor relay
 * page in a browser, and an error shows a dialog.
 */
package app.seltanor

import app.auth.state.WebDestination
import app.auth.state.mapNotNull
import app.auth.state.foldResourceAsync
import kotlinx.coroutines.channels.Channel

internal class ObserveTokenStep(private val channel: Channel<SeltaNorEvent>, private val loadAction: SeltaNorAction.Load) {
    suspend fun run(state: State){
        val token = state.externalSiteOnetimeToken
            .mapNotNull()

        // Both branches suspend in channel.send; the dialog keeps loadAction as its source event.
        token.foldResourceAsync(
            { success -> channel.send(SeltaNorEvent.OpenBrowser(webUrl = WebDestination.SeltaNorRelay(success.onetimeToken))) },
            { error -> channel.send(SeltaNorEvent.ShowErrorDialog(error, loadAction)) }
        )
    }
}
