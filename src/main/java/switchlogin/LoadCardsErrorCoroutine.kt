/*
 * When state.cardList holds a failure, sends ShowErrorDialog with its error and the Start event to
 * the action channel; only onFailure is supplied.
 */
package switchlogin

import app.auth.state.foldResourceAsyncDefault
import kotlinx.coroutines.channels.Channel

internal suspend fun LoadCardsErrorCoroutine(
	state: SwitchLoginState,
	actionChannel: Channel<SwitchLoginAction>,
	screenType: SwitchLoginEvent.Start,
) {
	state.cardList.foldResourceAsyncDefault(
		onFailure = { appError -> actionChannel.send(SwitchLoginAction.ShowErrorDialog(appError, screenType)) }
	)
}
