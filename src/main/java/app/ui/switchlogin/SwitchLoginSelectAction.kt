/*
 * Forwards a ShowErrorDialog state's source event to onSelect, but only when that event is Start.
 */
package app.ui.switchlogin

import switchlogin.SwitchLoginAction
import switchlogin.SwitchLoginEvent

class SwitchLoginSelectAction(
  private val state: SwitchLoginAction,
  private val onSelect: (SwitchLoginEvent) -> Unit,
) : Function0<Unit> {
  override fun invoke() {
    // Any state other than ShowErrorDialog throws ClassCastException here.
    val event = (state as SwitchLoginAction.ShowErrorDialog).sourceEvent
    if (event == SwitchLoginEvent.Start) onSelect(event)
  }
}
