/*
 * Wraps a callback and an error-dialog effect as a no-argument action that, when invoked, hands
 * the effect's source event back to the callback; it throws a ClassCastException if the effect is
 * not ShowErrorDialog.
 */
package app.debit.home

import debit.home.HomeEffect
import debit.home.HomeEvent

class ForwardCallbackAction(
    val callback: (HomeEvent) -> Unit,
    val event: HomeEffect
) : () -> Unit {
    override fun invoke() {
        callback((event as HomeEffect.ShowErrorDialog).sourceEvent)
    }
}
