/*
 * Click callback that turns an error dialog effect into a ShowErrorScreen event and can drop
 * NoData and NoNetwork errors.
 */
package app.pelnerix.usage

import app.auth.state.ServiceError
import app.codedisplay.CodeDisplayEffect
import app.codedisplay.CodeDisplayEvent

class CardActionHandler(
    private val checkRequired: Boolean,
    private val action: CodeDisplayEffect,
    private val onEvent: (CodeDisplayEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (checkRequired) {
            // NoData and NoNetwork errors are not forwarded when the check is required
            val error = (action as CodeDisplayEffect.ShowErrorDialog).appError
            // Returning here sends no event at all for these two errors.
            if (error is ServiceError.NoData || error is ServiceError.NoNetwork) return
        }
        // Reached when checkRequired is false or the error is of another kind. The cast needs a
        // ShowErrorDialog effect.
        onEvent(
            CodeDisplayEvent.ShowErrorScreen(
                (action as CodeDisplayEffect.ShowErrorDialog).appError
            )
        )
    }
}
