/*
 * Turns the activation result held in a state into one screen effect: EkycEffectCompleted or an
 * error dialog.
 */
package app.ekyc.select2

import app.ekyc.select2.ScreenEffect.*
import app.ekyc.select2.ScreenEffect.EkycEffect.*

import app.auth.state.foldResourceAsyncDefault
import kotlinx.coroutines.channels.Channel

object EkycActivateHandler {

    suspend fun handleOnReceiveEkycActivate(
        state: SelectionState,
        effects: Channel<ScreenEffect>
    ) {
        // A null authResult skips the call, so no effect is sent.
        state.authResult?.foldResourceAsyncDefault(
            { effects.send(EkycEffectCompleted) },
            { error -> effects.send(ShowErrorDialog(error)) }
        )
    }
}
