/*
 * Maps the overridable shouldTrackScreen() function onto the inherited shouldTrackScreen property,
 * which is false unless a screen overrides it.
 */
package app.paymenthistory

import app.ui2.NetworkErrorActivity

/**
 * Base of the payment history screen: the screen says whether its page is reported on resume.
 */
abstract class PaymentHistoryBaseActivity : NetworkErrorActivity() {

    open fun shouldTrackScreen(): Boolean = false

    override val shouldTrackScreen: Boolean
        get() = shouldTrackScreen()
}
