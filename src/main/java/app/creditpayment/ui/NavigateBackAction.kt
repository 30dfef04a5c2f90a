/*
 * A stateless zero-argument action, shared through its companion instance, used as the error
 * dialog's tap-event callback.
 */
package app.creditpayment.ui

class NavigateBackAction : Function0<Unit> {

    override fun invoke() {
        // No-op
    }

    companion object {
        val instance: NavigateBackAction = NavigateBackAction()
    }
}
