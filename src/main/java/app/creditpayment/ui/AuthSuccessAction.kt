/*
 * A zero-argument action that, when invoked, sends CreditHomeEvent.Resume to the callback it was
 * built with.
 */
package app.creditpayment.ui

import app.credit.home.CreditHomeEvent

class AuthSuccessAction(private val callback: (CreditHomeEvent) -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback(CreditHomeEvent.Resume)
    }
}
