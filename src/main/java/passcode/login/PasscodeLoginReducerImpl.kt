/*
 * Builds new PasscodeLoginState copies from a passcode check step or a login-auth Resource,
 * changing only the fields each case names.
 */
package passcode.login

import app.auth.state.Resource
import app.model.LoginAuth
import app.navigation.LoadStatus
import jp.co.jaldevik.my.ui.login.passcode.logic.PasscodeLoginStateProcessor

class PasscodeLoginReducerImpl : PasscodeLoginReducer {
    override fun withInputState(
        state: PasscodeLoginState,
        result: PasscodeLoginStateProcessor.PasscodeCheckStep
    ): PasscodeLoginState = state.copy(passcodeInputState = result)

    /**
     * Only Failure resets the check step to BEFORE_CHECK; Success and Empty keep the current step.
     */
    override fun withLoginAuth(
        state: PasscodeLoginState,
        loginAuth: Resource<LoginAuth>
    ): PasscodeLoginState =
        when (loginAuth) {
            // Empty means a request is in flight: loginAuth becomes Empty and loadingStatus
            // becomes LOADING.
            Resource.Empty -> state.copy(
                loginAuth = Resource.Empty,
                loadingStatus = LoadStatus.LOADING,
            )

            is Resource.Failure -> state.copy(
                loginAuth = loginAuth,
                loadingStatus = LoadStatus.FAILURE,
                passcodeInputState = PasscodeLoginStateProcessor.PasscodeCheckStep.BEFORE_CHECK,
            )

            is Resource.Success -> state.copy(
                loginAuth = loginAuth,
                loadingStatus = LoadStatus.SUCCESS,
            )
        }
}
