/*
 * Turns the stored update status into one UI effect: the success branch sends a transition
 * carrying the safety setting, and the failure branch sends an error dialog tied to the triggering
 * event.
 */
package zenrovan

import app.auth.state.foldResourceAsyncDefault
import kotlinx.coroutines.channels.Channel

suspend fun collectEventsCoroutine(
    state: ContentChangeState,
    effects: Channel<ContentChangeEffect>,
    event: ContentChangeEvent,
) {
    state.updateSafetySettingStatus.foldResourceAsyncDefault(
        onSuccess = { safetySetting ->
            effects.send(ContentChangeEffect.ReturnTransitionSource(safetySetting))
        },
        onFailure = { error ->
            effects.send(ContentChangeEffect.ShowErrorDialog(appError = error, sourceEvent = event))
        }
    )
}
