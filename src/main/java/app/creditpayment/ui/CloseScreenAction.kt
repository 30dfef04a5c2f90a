/*
 * A stateless zero-argument action, shared through its companion instance, used where a
 * Function0<Unit> callback is required.
 */
package app.creditpayment.ui

class CloseScreenAction : Function0<Unit> {

    override fun invoke() {
        // No-op
    }

    companion object {
        val instance: CloseScreenAction = CloseScreenAction()
    }
}
