/*
 * Turns a clicked error-dialog effect into a no-argument callback that re-sends its source event.
 */
package app.pager

import app.loan.home.LoanHomeEffect
import app.loan.home.LoanHomeEvent

class ItemClickAction(
  private val onItemClick: (LoanHomeEvent) -> Unit,
  private val item: LoanHomeEffect,
) : Function0<Unit> {
  override fun invoke() {
    // item must be a ShowErrorDialog; any other effect makes this cast throw ClassCastException.
    onItemClick((item as LoanHomeEffect.ShowErrorDialog).sourceEvent)
  }
}
