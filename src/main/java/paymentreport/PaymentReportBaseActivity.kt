/*
 * Base activity whose tracking property defers to an overridable function, false unless a subclass
 * overrides it.
 */
package paymentreport

import app.ui2.NetworkErrorActivity

/**
 * Base of the payment report screen: the screen says whether its page is reported on resume.
 */
abstract class PaymentReportBaseActivity : NetworkErrorActivity() {

    open fun shouldTrackScreen(): Boolean = false

    override val shouldTrackScreen: Boolean
        get() = shouldTrackScreen()
}
