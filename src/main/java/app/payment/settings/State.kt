/*
 * Screen state: the auth method, PASSCODE by default, and the rollback request status, which
 * starts as success.
 */
package app.payment.settings

import app.auth.state.Resource
import app.model.AuthMethod3
import ui.core.MviState

data class State(
    val authType: AuthMethod3 = AuthMethod3.PASSCODE,
    val apiState: Resource<Unit> = Resource.Success(Unit),
) : MviState
