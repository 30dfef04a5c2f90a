/*
 * Builds a PasscodeLoginState from the given one, replacing either the login auth resource or the
 * passcode check step with the supplied value.
 */
package passcode.login

import app.auth.state.Resource
import app.model.LoginAuth
import jp.co.jaldevik.my.ui.login.passcode.logic.PasscodeLoginStateProcessor.PasscodeCheckStep

interface PasscodeLoginReducer {
    fun withLoginAuth(
        state: PasscodeLoginState,
        loginAuth: Resource<LoginAuth>
    ): PasscodeLoginState

    fun withInputState(
        state: PasscodeLoginState,
        passCodeInputState: PasscodeCheckStep
    ): PasscodeLoginState
}
