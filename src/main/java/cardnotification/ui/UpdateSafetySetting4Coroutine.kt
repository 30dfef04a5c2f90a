package cardnotification.ui

import app.action.ActionCollector
import app.auth.state.foldResourceAsyncDefault

/**
 * Turns the stored update status into a one-shot effect: return to the source screen on success,
 * or show an error dialog.
 */
internal class UpdateSafetySetting4Coroutine(
    private val actions: ActionCollector<Effect>,
    private val event: Event
) {
    suspend operator fun invoke(currentState: ContentChangeState) {
        currentState.updateSafetySettingStatus.foldResourceAsyncDefault(
            onSuccess = { result ->
                actions.emit(
                    value = Effect.ReturnTransitionSource(
                        safetySetting = result
                    )
                )
            },
            onError = { cause ->
                actions.emit(
                    value = Effect.ShowErrorDialog(
                        error = cause,
                        event = event
                    )
                )
            }
        )
    }
}
