/*
 * Reports which analytics screen state applies, based on the loaded destination.
 */
package app.auth.passcode

import app.model.PasscodeTrackState
import app.navigation.toActionType
import kotlinx.coroutines.channels.Channel

internal suspend fun handleInitializeContinuation(
    intent: PasscodeIntent.LoadScreen,
    actionFlow: Channel<AuthAction>
) {
    // Picks the analytics screen state from the destination's action type.
    val trackState = when (intent.destination.toActionType().ordinal) {
        // Ordinals 0, 1 and 2 map to QrCode, Payment and Setting, and any other ordinal throws at
        // runtime.
        0 -> PasscodeTrackState.QrCode
        1 -> PasscodeTrackState.Payment
        2 -> PasscodeTrackState.Setting
        else -> throw NoWhenBranchMatchedException()
    }
    // A channel send suspends while the channel cannot accept the action.
    actionFlow.send(AuthAction.SendTrackStateAndOperationInfo(trackState))
}
