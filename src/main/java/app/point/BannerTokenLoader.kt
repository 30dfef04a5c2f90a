/*
 * Turns the state's one-time token resource into a single banner effect: either a page-status
 * action that pairs the loaded token with the constructor's token, or an error effect that carries
 * the stored callback.
 */
package app.point

import app.auth.state.foldResourceAsyncDefault
import app.auth.state.mapNotNull
import kotlinx.coroutines.channels.Channel

class BannerTokenLoader(
    private val onetimeToken: String?,
    private val bannerFlow: Channel<PointTopEffect>,
    private val bannerCallback: ColorScheme.OtpEnteredEvent,
) {
    suspend fun load(state: PointContract.State) {
        val tokenResource = state.onetimeToken ?: return
        val optional = tokenResource.mapNotNull()
        optional.foldResourceAsyncDefault(
            onSuccess = { o ->
                val url = onetimeToken
                if (url != null) {
                    bannerFlow.send(PointTopEffect.PageStatusAction(o.onetimeToken, url))
                }
            },
            onFailure = { e -> bannerFlow.send(PointTopEffect.AppErrorEffect(e, bannerCallback)) },
        )
    }
}
