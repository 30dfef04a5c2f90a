/*
 * Turns the state's one-time token resource into an effect on the channel: opening the browser
 * with the token from the success value and the passed token, or an error dialog tied to the shop
 * item tap.
 */
package app.point

import app.auth.state.foldResourceAsync
import app.auth.state.mapNotNull
import kotlinx.coroutines.channels.Channel

suspend fun shopOnetimeTokenContinuation(
    result: PointTopState,
    sink: Channel<PointTopEffect>,
    token: String,
    source: PointTopEvent.BrireViaShopItemTapped,
) {
    // A null resource returns at once without sending anything.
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
