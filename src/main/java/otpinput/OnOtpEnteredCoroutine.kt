/*
 * Clears the authentication status by emitting a copy of the state with authStatus set to
 * Resource.Empty.
 */
package otpinput

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OTPInputState>.onOtpEnteredCoroutine(
    state: OTPInputState
) {

    emit(
        state.copy(
            authStatus = Resource.Empty
        )
    )

}
