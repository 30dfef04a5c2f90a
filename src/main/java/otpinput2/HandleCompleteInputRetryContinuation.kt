/*
 * Verifies the code picked from the email or SMS parameter through mediaLibrary.verifyOTP, then
 * emits a copy of the given state carrying that result as authStatus.
 */
package otpinput2

import repository.MediaLibrary
import app.model.AuthCredential
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun handleCompleteInputRetryContinuation(
    useEmailPath: Boolean,
    state: TwoFactorOTPInputState,
    mediaLibrary: MediaLibrary,
    emailParam: String,
    smsParam: String,
    collector: FlowCollector<TwoFactorOTPInputState>,
) {
    val triggerArgument = if (useEmailPath) emailParam else smsParam
    val result = mediaLibrary.verifyOTP(AuthCredential.OTP(triggerArgument))
    collector.emit(
        state.copy(
            authStatus = result,
        ),
    )
}
