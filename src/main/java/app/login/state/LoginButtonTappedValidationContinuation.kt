/*
 * Turns the tapped event into a credential, passes it to the user repository and emits the state
 * reduced with the returned auth result.
 */
package app.login.state

import app.model.LoginCredential
import app.model.LoginType
import jp.co.jaldevik.my.ui.login.myjcbid.logic.IdPasswordLoginStateProcessor
import kotlinx.coroutines.flow.FlowCollector

 suspend fun loginButtonTappedValidation(
    loginProcessor: IdPasswordLoginStateProcessor,
    inputEvent: LoginEvent.LoginButtonTapped,
    state: State,
    flow: FlowCollector<State>
) {
    // Password-only logins leave the event's id out. Every other login type sends both the id and
    // the password.
    val loginCredential: LoginCredential = when (inputEvent.loginType) {
        LoginType.PASSWORD_ONLY -> LoginCredential.PasswordOnly(
            password = inputEvent.password
        )

        else -> LoginCredential.IdPassword(
            id = inputEvent.id,
            password = inputEvent.password
        )
    }
    // The resource returned here goes straight into reduceAuth without being checked first.
    val result = loginProcessor.userRepository.addToCart(loginCredential)
    flow.emit(loginProcessor.loginProcessor.reduceAuth(state, result))
}
