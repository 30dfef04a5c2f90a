/*
 * Turns an amount edit and its always-notice flag into a MySelfAmountCheck event for the handler.
 */
package app.textfield

import cardnotification.ui.Event

class AmountChangeAction(
    private val onEvent: (Event) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(amount: String, isAlwaysNotice: Boolean) {
        onEvent(Event.MySelfAmountCheck(amount, isAlwaysNotice))
    }
}
