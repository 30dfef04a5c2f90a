/*
 * Sends an Idle effect first, then emits a copy of the given state whose authStatus is
 * Resource.Empty and whose oneTimePassword is the email or SMS parameter, picked by
 * useEmailChallenge.
 */
package otpinput2

import app.auth.state.Resource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun handleCompleteInputContinuation(
    effects: Channel<TwoFactorOTPInputEffect>,
    collector: FlowCollector<TwoFactorOTPInputState>,
    state: TwoFactorOTPInputState,
    useEmailChallenge: Boolean,
    emailParameter: String,
    smsParameter: String,
) {
    effects.send(TwoFactorOTPInputEffect.Idle)
    collector.emit(
        state.copy(
            authStatus = Resource.Empty,
            oneTimePassword = if (useEmailChallenge) emailParameter else smsParameter,
        ),
    )
}
