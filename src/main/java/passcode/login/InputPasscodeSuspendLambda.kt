/*
 * Checks a passcode entry and emits the resulting state. The passcode goes to
 * repository.checkoutCart only when it has exactly four characters. The response is mapped to a
 * PasscodeCheckStep, and loginFlow.withInputState folds that step into the current state.
 */
package passcode.login

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.LoginCredential
import jp.co.jaldevik.my.ui.login.passcode.logic.PasscodeLoginStateProcessor
import jp.co.jaldevik.my.ui.login.passcode.logic.PasscodeLoginStateProcessor.PasscodeCheckStep
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PasscodeLoginState>.inputPasscode(
    mviProcessor: PasscodeLoginStateProcessor,
    state: PasscodeLoginState,
    event: PasscodeLoginEvent.InputPassCode
) {
    val inputState: PasscodeCheckStep =
        if (event.passcode.length != 4) {
            PasscodeCheckStep.BEFORE_CHECK
        } else {

            when (val res = mviProcessor.repository.checkoutCart(LoginCredential.PasscodeLogin(loginPasscode = event.passcode))) {
                is Resource.Success -> PasscodeCheckStep.SUCCESS
                Resource.Empty -> PasscodeCheckStep.BEFORE_CHECK
                is Resource.Failure -> {
                    // Retrying maps to LOCKED, Deferred maps to UNMATCHED, and any other error
                    // maps to UNEXPECTED_ERROR.
                    when (res.error) {
                        ServiceError.Temporary.Retrying -> {
                            PasscodeCheckStep.LOCKED
                        }

                        ServiceError.Temporary.Deferred -> {
                            PasscodeCheckStep.UNMATCHED
                        }

                        else -> {
                            PasscodeCheckStep.UNEXPECTED_ERROR
                        }
                    }
                }
            }
        }

    emit(mviProcessor.loginFlow.withInputState(state, passCodeInputState = inputState))
}
