/*
 * Sends an effect built from the state's one-time token resource: a browser open with the token
 * from the success value and the passed token, or an error dialog carrying the top link tap event.
 */
package app.point

import app.auth.state.foldResourceAsync
import app.auth.state.mapNotNull
import kotlinx.coroutines.channels.Channel

suspend fun topLinkOnetimeTokenContinuation(
    result: PointTopState,
    sink: Channel<PointTopEffect>,
    token: String,
    source: PointTopEvent.BrireViaTopLinkTapped,
) {
    // With no resource set, nothing is sent.
    val resource = result.onetimeToken ?: return
    resource.mapNotNull().foldResourceAsync(
        onSuccess = { value ->
            sink.send(PointTopEffect.OpenBrowserWithOnetimeToken(value.onetimeToken, token))
        },
        onFailure = { error ->
            sink.send(PointTopEffect.ShowErrorDialog(error, source))
        }
    )
}
