/*
 * Callback that sends the Initialized event each time it is invoked.
 */
package app.pelnerix.usage

import app.codedisplay.CodeDisplayEvent

class DismissHandler(
    private val onEvent: (CodeDisplayEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(CodeDisplayEvent.Initialized)
    }
}
