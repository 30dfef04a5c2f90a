/*
 * When invoked, sends a load-screen event built from the stored dialog flag and id to the event
 * callback.
 */
package app.ui.pay

import app.googlepay.result.GooglePayResultEvent

internal class LoginAction(private val onEvent: Function1<GooglePayResultEvent, Unit>, private val showDialog: Boolean, private val id: String) : Function0<Unit> {
    override fun invoke() {
        onEvent(GooglePayResultEvent.LoadScreenEvent(showDialog, id))
    }
}
