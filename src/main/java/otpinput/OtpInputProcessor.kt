package otpinput

import ui.core.ActionFlow
import app.auth.state.flowWithCallbacks
import idling.OtpScreenIdlingResource
import logging.AppLog
import result.ProcessResult
import result.ResultState
import repository.InventoryService
import ui.core.AuthStoreEvent
import ui.core.MviState

/**
 * The repository may be null; collectors receiving this processor must cope with that.
 */
class OtpInputProcessor(
    val repository: InventoryService?,
    val idlingResource: OtpScreenIdlingResource
) : PasscodeAuthHandler {
    /**
     * Maps each passcode event either to an immediate state update or to a callback flow that runs
     * its collectors asynchronously.
     */
    override suspend fun process(
        state: MviState,
        actionFlow: ActionFlow,
        event: AuthStoreEvent
    ): ProcessResult {
        // The cast throws ClassCastException if the store hands over a state of another type; this
        // handler only serves OTPInputState.
        val currentState = state as OTPInputState
        // Smart-casts the event for the exhaustive when below; any other event type throws here.
        event as PasscodeAuthEvent
        // Captures the processor itself so the collectors can reach its repository and idling
        // resource.
        val scope = this
        // Counter fields like anyDialogShownSignal are bumped rather than toggled so each event
        // yields a new state value the UI can react to, even when repeated.
        return when (event) {
            is PasscodeAuthEvent.OtpIssuance -> flowWithCallbacks(
                collector = OTPIssuanceCollector(scope, currentState),
                coroutine = OTPAuthCollector(scope, currentState, event),
                coroutineFinally = OTPIssuanceStatusCollector(event, actionFlow),
                coroutineError = OTPIssuanceErrorHandler(scope)
            )
            is PasscodeAuthEvent.OtpEntered -> {
                // Sets the log tag before logging the entered-code message.
                AppLog.tag("smartcode")
                AppLog.log("OTP input received")
                flowWithCallbacks(
                    collector = OnOtpEnteredCoroutine(currentState),
                    coroutine = OnOtpEnteredVerifyCoroutine(scope, event, currentState),
                    coroutineFinally = OnOtpEnteredRetryCoroutine(actionFlow, event)
                )
            }
            // Resets the four digit slots; only the first one starts enabled.
            is PasscodeAuthEvent.Start ->
                ResultState(currentState.copy(
                    enteredDigits = (0 until 4).map { "" }.toList(),
                    enabledPositionAsFlags = (0 until 4).map { it == 0 }.toList(),
                    positionStates = (0 until 4).map { 7 }.toList()
                ))
            is PasscodeAuthEvent.Submit -> ResultState(currentState.copy(anyDialogShownSignal = currentState.anyDialogShownSignal + 1))
            is PasscodeAuthEvent.Retry ->
                ResultState(currentState.copy(requestFocusSignal = currentState.requestFocusSignal + 1))
            is PasscodeAuthEvent.Back ->
                ResultState(
                    currentState.copy(
                        resetInputAndShowKeyboardSignal = currentState.resetInputAndShowKeyboardSignal + 1
                    )
                )
            is PasscodeAuthEvent.DigitFocused ->
                ResultState(currentState.copy(cursorPosition = event.digit))
            is PasscodeAuthEvent.KeyEvent2 ->
                flowWithCallbacks(
                    coroutine = OnKeyEventCoroutine(currentState, event),
                    coroutineFinally = OnKeyEventErrorCoroutine(actionFlow, currentState)
                )
            is PasscodeAuthEvent.DigitInput ->
                flowWithCallbacks(
                    coroutine = OnDigitInputCoroutine(event, currentState),
                    coroutineError = OnDigitInputErrorCoroutine(event, actionFlow, currentState)
                )
        }
    }
}
