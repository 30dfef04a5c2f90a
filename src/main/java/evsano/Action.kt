/*
 * UI actions: show loading, show a ServiceError dialog, or dismiss it.
 */
package evsano

import app.auth.state.ServiceError

sealed class Action {
    object ShowLoading : Action()
    data class ShowDialog(val appError: ServiceError) : Action()
    object DismissDialog : Action()
}
