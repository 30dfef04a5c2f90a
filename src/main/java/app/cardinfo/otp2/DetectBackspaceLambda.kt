/*
 * Drops the last one-time password character on backspace.
 */
package app.cardinfo.otp2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OtpState>.detectBackspaceLambda(
    state: OtpState,
) {
    // With an empty password, the state is re-emitted unchanged.
    if (state.oneTimePassword.isEmpty()) {
        emit(state)
    } else {
        emit(
            state.copy(
                oneTimePassword = state.oneTimePassword.dropLast(1)
            )
        )
    }
}
