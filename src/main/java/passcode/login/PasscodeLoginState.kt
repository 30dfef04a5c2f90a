/*
 * Screen state held in read-only properties. By default there is no loginAuth (null), an Empty
 * input result, INIT loading and BEFORE_CHECK, meaning nothing has been checked yet.
 */
package passcode.login

import app.auth.state.Resource
import app.model.LoginAuth
import app.navigation.LoadStatus
import jp.co.jaldevik.my.ui.login.passcode.logic.PasscodeLoginStateProcessor.PasscodeCheckStep
import ui.core.MviState

data class PasscodeLoginState(
    val loginAuth: Resource<LoginAuth>? = null,
    val inputResult: Resource<Unit> = Resource.Empty,
    val loadingStatus: LoadStatus = LoadStatus.INIT,
    val passcodeInputState: PasscodeCheckStep = PasscodeCheckStep.BEFORE_CHECK
) : MviState
