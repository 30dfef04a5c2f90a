/*
 * A stateless zero-argument action, shared through its companion instance, passed as the error
 * dialog's on-load-screen action.
 */
package app.creditpayment.ui

class RetryAction : Function0<Unit> {

    override fun invoke() {
        // No-op
    }

    companion object {
        val instance: RetryAction = RetryAction()
    }
}
