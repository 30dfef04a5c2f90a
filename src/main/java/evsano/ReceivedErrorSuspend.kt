package evsano

import bt.f_2
import app.auth.state.LockState

/**
 * Every WebView load error is shown as an expired lock, whatever the cause.
 */
internal suspend fun EvsaNoStateProcessor.handleOnReceivedError(stateFlow: f_2<Action>) {
    stateFlow.i(ShowDialog(LockState.Expired))
}
