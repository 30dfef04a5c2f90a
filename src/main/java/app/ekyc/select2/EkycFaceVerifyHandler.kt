package app.ekyc.select2

import kotlinx.coroutines.channels.Channel

object EkycFaceVerifyHandler {
    suspend fun handleOnReceiveFaceVerify(
        effects: Channel<ScreenEffect>,
        event: OnReceiveFaceVerify,
    ) {
        // The face result is forwarded unchanged as an activation request.
        effects.send(
            GetEkycActivate(result = event.liquidFaceVerificationResult)
        )
    }
}
