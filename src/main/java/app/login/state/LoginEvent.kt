/*
 * Lists the events the login store takes in; LoginButtonTapped carries the login type and the raw
 * id and password from which the credential is built.
 */
package app.login.state

import app.model.LoginType
import ui.core.AuthStoreEvent

sealed class LoginEvent : AuthStoreEvent {
    object Reset : LoginEvent()
    data class LoginButtonTapped(
        val loginType: LoginType,
        val id: String,
        val password: String
    ) : LoginEvent()

    data class InputValidCheck(val idText: String, val passwordText: String) : LoginEvent()

    object Cancel : LoginEvent()
}
