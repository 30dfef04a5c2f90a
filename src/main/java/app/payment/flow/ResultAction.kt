/*
 * When invoked, passes the source event of the stored ShowErrorDialog effect to the result
 * callback; any other effect fails the cast.
 */
package app.payment.flow

import home.withdrawal.WithdrawalEffect
import home.withdrawal.WithdrawalEvent

private class ResultAction(private val onResult: Function1<WithdrawalEvent, Unit>, private val resultState: WithdrawalEffect) : Function0<Unit> {
    override fun invoke() {
        onResult((resultState as WithdrawalEffect.ShowErrorDialog).sourceEvent)
    }
}
