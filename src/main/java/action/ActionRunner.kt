/*
 * Maps a finished request to a host callback: run() passes the drawable of a SuccessResult to
 * onSuccess and that of a RequestFailure to onError. Factory is the default Action.ActionFactory
 * and builds one runner for each host and state.
 */
package action

import app.request.RequestFailure
import app.request.RequestState
import app.request.SuccessResult

class ActionRunner(
    private val host: ActionHost,
    private val source: app.request.RequestState
) : action.Action {
    override fun run() {
        val r: app.request.RequestState = source
        // Any other state leaves run() doing nothing.
        when (r) {
            is app.request.SuccessResult -> {
                host.onSuccess(r.drawable)
            }
            is app.request.RequestFailure -> {
                host.onError(r.drawable)
            }
            else -> {}
        }
    }
    class Factory : Action.ActionFactory {
        override fun create(host: ActionHost, source: app.request.RequestState): action.Action = action.ActionRunner(host, source)
        override fun equals(other: Any?): Boolean = other is action.ActionRunner.Factory
        override fun hashCode(): Int = javaClass.hashCode()
    }
}
