/*
 * Immutable screen state holding the stored auth method, its necessity, a changeable flag and the
 * refresh request status; the defaults match the passcode fallback.
 */
package app.velnemex

import app.auth.state.Resource
import app.model.AuthMethod3
import jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.AuthNecessity
import ui.core.MviState

data class VelneMexState(
    val authType: AuthMethod3 = AuthMethod3.PASSCODE,
    val authTypeUiState: AuthNecessity = AuthNecessity.NEEDED_AUTH,
    val isChangeableAuthType: Boolean = false,
    val apiState: Resource<Unit> = Resource.Success(Unit)
) : MviState
