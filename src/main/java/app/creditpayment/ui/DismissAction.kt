package app.creditpayment.ui

/**
 * Stateless no-op; reuse the single instance instead of creating new ones.
 */
class DismissAction : Function0<Unit> {

    override fun invoke() {
        // No-op
    }

    companion object {

        /**
         * single instance of this class
         */
        val instance: DismissAction = DismissAction()
    }
}
