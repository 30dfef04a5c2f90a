/*
 * Every received web error, whatever its cause, is shown as an Expired dialog.
 */
package evsano

import kotlinx.coroutines.channels.Channel
import app.auth.state.LockState

internal suspend fun EvsaNoStateProcessor.handleOnReceivedError(stateFlow: Channel<Action>) {
    stateFlow.send(Action.ShowDialog(LockState.Expired))
}
