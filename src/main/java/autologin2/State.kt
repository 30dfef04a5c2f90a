/*
 * Auto-login screen state; effects are only triggered once loginAuth is non-null.
 */
package autologin2

import app.auth.state.Resource
import app.model.LoginAuth
import ui.core.MviState

data class State(val loginAuth: Resource<LoginAuth>? = null) : MviState
