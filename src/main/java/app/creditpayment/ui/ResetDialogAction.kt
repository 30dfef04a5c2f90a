/*
 * A stateless zero-argument action, shared through its companion instance, passed as the error
 * dialog's after-action.
 */
package app.creditpayment.ui

class ResetDialogAction : Function0<Unit> {

    override fun invoke() {
        // No-op
    }

    companion object {
        val instance: ResetDialogAction = ResetDialogAction()
    }
}
