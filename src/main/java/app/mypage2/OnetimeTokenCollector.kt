/*
 * Reads the one-time token status from a page state and turns it into one effect: a browser-open
 * request carrying the token and webUrl on success, or an error dialog tied to the tapping event
 * on failure.
 */
package app.mypage2

import kotlinx.coroutines.channels.Channel
import app.auth.state.foldResourceAsyncDefault

class OnetimeTokenCollector(
    private val actions: Channel<MyPageEffect>,
    private val webUrl: String,
    private val sourceEvent: MyPageAction.OpenBrowserWithOnetimeTokenButtonTapped,
) {
    suspend operator fun invoke(state: MyPageState) {
        // A null status, or a successful token without onetimeToken, sends nothing.
        state.onetimeTokenStatus?.foldResourceAsyncDefault(
            onSuccess = { token ->
                token?.onetimeToken?.let {
                    actions.send(MyPageEffect.OpenBrowserWithOnetimeToken(it, webUrl))
                }
            },
            onFailure = { error ->
                actions.send(MyPageEffect.ShowErrorDialog(error, sourceEvent))
            }
        )
    }
}
