/*
 * Turns the stored updateSafetySettingStatus into a one-off effect. On success it sends
 * ReturnTransitionSource carrying the result, and on failure it sends ShowErrorDialog carrying the
 * error and the triggering event. It changes nothing in the state.
 */
package cardnotification.ui

import app.auth.state.foldResourceAsyncDefault
import ui.core.ActionFlow

internal class UpdateSafetySetting4Coroutine(
    private val actions: ActionFlow<Effect>,
    private val event: Event
) {
    suspend operator fun invoke(currentState: ContentChangeState) {
        currentState.updateSafetySettingStatus.foldResourceAsyncDefault(
            onSuccess = { result ->
                actions.send(
                    Effect.ReturnTransitionSource(
                        safetySetting = result
                    )
                )
            },
            onFailure = { cause ->
                actions.send(
                    Effect.ShowErrorDialog(
                        appError = cause,
                        sourceEvent = event
                    )
                )
            }
        )
    }
}
