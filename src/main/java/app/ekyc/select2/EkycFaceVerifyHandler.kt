/*
 * Forwards a face verification result to the screen as a GetEkycActivate effect without emitting
 * any state.
 */
package app.ekyc.select2

import app.ekyc.select2.EkycEvent.*
import app.ekyc.select2.ScreenEffect.EkycEffect.*

import kotlinx.coroutines.channels.Channel

object EkycFaceVerifyHandler {
    suspend fun handleOnReceiveFaceVerify(
        effects: Channel<ScreenEffect>,
        event: OnReceiveFaceVerify,
    ) {
        effects.send(
            GetEkycActivate(event.liquidFaceVerificationResult)
        )
    }
}
