/*
 * Turns each PasscodeAuthEvent into a flow of OTPInputState updates for the OTP input screen.
 * Start, Submit, Retry, Back and DigitFocused each emit a single copied state through flowOf.
 * Issuance, OTP entry, key and digit events go through flowWithCallbacks, whose stage lambdas call
 * the processor's collector and coroutine helpers. Effects reach the screen through actionFlow,
 * which is passed to those helpers.
 */
package otpinput

import ui.core.ActionFlow
import app.auth.state.flowWithCallbacks
import androidx.test.espresso.idling.CountingIdlingResource
import kotlinx.coroutines.flow.flowOf
import logging.AppLog
import ui.core.ProcessResult
import repository.InventoryService

/**
 * The OTP input's processor: issues the OTP, verifies the entered code and keeps the four digit
 * fields.
 */
class OtpInputProcessor(
    val repository: InventoryService,
    val idlingResource: CountingIdlingResource
) : PasscodeAuthHandler {
    /**
     * The value of the when below is the returned flow, so each event type maps to exactly one
     * branch.
     */
    override suspend fun process(
        state: OTPInputState,
        actionFlow: ActionFlow<PasscodeAuthEffect>,
        event: PasscodeAuthEvent
    ): ProcessResult<OTPInputState> {
        // Every branch copies this snapshot or hands it to a helper, and updates are built with
        // copy.
        val currentState = state
        // Inside the flowWithCallbacks lambdas, this means the lambda's receiver, which is passed
        // along as a separate argument. The processor is therefore captured here to reach helpers
        // such as OTPIssuanceCollector.
        val scope = this
        // Submit, Retry and Back only raise a counter signal by one, so each new request shows as
        // a changed state even when nothing else differs.
        return when (event) {
            is PasscodeAuthEvent.OtpIssuance -> flowWithCallbacks(
                onStart = { scope.OTPIssuanceCollector(currentState, this) },
                uploadData = { scope.OTPAuthCollector(currentState, event, this) },
                onEachEmit = { OTPIssuanceStatusCollector(event, actionFlow, it) },
                onCompletion = { scope.OTPIssuanceErrorHandler() }
            )
            is PasscodeAuthEvent.OtpEntered -> {
                // Logs that the entered OTP was received, under the smartcode tag.
                AppLog.tag("smartcode")
                AppLog.log("OTP input received")
                // Verification runs in uploadData with the processor passed in explicitly, and
                // each emitted value goes to the retry helper along with actionFlow.
                flowWithCallbacks(
                    onStart = { onOtpEnteredCoroutine(currentState) },
                    uploadData = { onOtpEnteredVerifyCoroutine(scope, event, currentState) },
                    onEachEmit = { onOtpEnteredRetryCoroutine(actionFlow, event, it) }
                )
            }
            // Resets the four digit slots; only the first one starts enabled.
            is PasscodeAuthEvent.Start ->
                flowOf(currentState.copy(
                    enteredDigits = (0 until 4).map { "" }.toMutableList(),
                    enabledPositionAsFlags = (0 until 4).map { it == 0 }.toMutableList(),
                    cursorOffsets = (0 until 4).map { 7 }.toMutableList()
                ))
            is PasscodeAuthEvent.Submit -> flowOf(currentState.copy(anyDialogShownSignal = currentState.anyDialogShownSignal + 1))
            is PasscodeAuthEvent.Retry ->
                flowOf(currentState.copy(requestFocusSignal = currentState.requestFocusSignal + 1))
            is PasscodeAuthEvent.Back ->
                flowOf(
                    currentState.copy(
                        resetInputAndShowKeyboardSignal = currentState.resetInputAndShowKeyboardSignal + 1
                    )
                )
            is PasscodeAuthEvent.DigitFocused ->
                flowOf(currentState.copy(cursorPosition = event.digit))
            is PasscodeAuthEvent.KeyEvent ->
                flowWithCallbacks(
                    uploadData = { onKeyEventCoroutine(currentState, event) },
                    onCompletion = { onKeyEventErrorCoroutine(actionFlow, currentState) }
                )
            is PasscodeAuthEvent.DigitInput ->
                flowWithCallbacks(
                    uploadData = { onDigitInputCoroutine(event, currentState) },
                    onCompletion = { onDigitInputErrorCoroutine(it, event, actionFlow, currentState) }
                )
        }
    }
}
