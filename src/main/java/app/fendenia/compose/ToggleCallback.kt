/*
 * Turns a switch change into a push-notification update event.
 */
package app.fendenia.compose

import app.billing.BillingStatementEvent

public class ToggleCallback(
    private val callback: (BillingStatementEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Sends the negated value, so checked true is sent as false.
        callback(BillingStatementEvent.UpdatePushNotification(!checked))
    }
}
