/*
 * When invoked, sends a cancel-tapped event carrying a CancelAuthAction for the given auth
 * handler.
 */
package app.galtavia

import android.webkit.HttpAuthHandler
import evsano.Event

class AuthRequestAction(
    private val onAction: (Event) -> Unit,
    private val handler: HttpAuthHandler
) : () -> Unit {
    override fun invoke() {
        onAction.invoke(Event.BasicAuth.CancelButtonTapped(CancelAuthAction(handler)))
    }
}
