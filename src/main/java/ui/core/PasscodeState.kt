package ui.core

import app.data.ApiState

/**
 * State of the card-info passcode entry: the digits typed so far and the server check.
 */
data class PasscodeState(
    val passcode: String = "",
    val apiState: ApiState = ApiState.Idle,
) : MviState
