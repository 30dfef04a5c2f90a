/*
 * When invoked, sends the fixed Event.OnStart to the stored event callback.
 */
package app.googlepay2

import app.googlepay.startsetting.Event

class DismissHandler(
    private val onEvent: (Event) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(Event.OnStart)
    }
}
