/*
 * When invoked, forwards an error dialog's error as a ShowErrorScreen event.
 */
package app.pelnerix.usage

import app.codedisplay.CodeDisplayEffect
import app.codedisplay.CodeDisplayEvent

class ActionClickHandler(
    private val onEvent: (CodeDisplayEvent) -> Unit,
    private val action: CodeDisplayEffect
) : () -> Unit {
    override fun invoke() {
        onEvent(
            CodeDisplayEvent.ShowErrorScreen(
                (action as CodeDisplayEffect.ShowErrorDialog).appError
            )
        )
    }
}
