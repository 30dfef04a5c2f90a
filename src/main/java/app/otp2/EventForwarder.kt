/*
 * Invoking this callback forwards a LoadScreen action to the given handler.
 */
package app.otp2

import app.garberix.GarbeRixAction

internal class EventForwarder(
  private val onEvent: (GarbeRixAction) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onEvent(GarbeRixAction.LoadScreen)
  }
}
