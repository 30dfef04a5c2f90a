/*
 * Turns each CardUsageAction into a Flow of CardUsageState, starting from the given state. Load
 * and UpdateSafetySetting go through flowWithCallbacks, whose loading, fetch and completion steps
 * receive this processor and whose third step is handed the actionFlow channel;
 * UpdateCardSelfUserList emits one copied state with nothing else.
 */
package app.safetysetting.sydenix

import app.auth.state.flowWithCallbacks
import repository.ChatClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import androidx.test.espresso.idling.CountingIdlingResource

class SydeNixProcessor(
    val repository: ChatClient,
    val reducer: CardUsageReducer,
    val sydeNixScreenIdlingResource: CountingIdlingResource
) : CardUsageStore {
    override suspend fun process(
        state: CardUsageState,
        actionFlow: Channel<CardUsageEvent>,
        event: CardUsageAction
    ): Flow<CardUsageState> {
        val effects = actionFlow
        val action = event
        // With no else branch, this when must cover every CardUsageAction subtype, so a new
        // subtype will not compile until it gets a branch.
        return when (action) {
            is CardUsageAction.Load ->
                flowWithCallbacks(
                    { getSafetySettingLoadingCoroutine(this@SydeNixProcessor, state) },
                    { getSafetySettingFetchCoroutine(this@SydeNixProcessor, state) },
                    { observeSafetySettingStatusCoroutine(it, effects, action) },
                    onCompletion = { getSafetySettingFinallyCoroutine(this@SydeNixProcessor, it) }
                )
            is CardUsageAction.UpdateSafetySetting ->
                flowWithCallbacks(
                    { updateSafetySettingLoadingCoroutine(this@SydeNixProcessor, state) },
                    { updateSafetySettingCoroutine(this@SydeNixProcessor, state, action) },
                    { UpdateSafetySettingStep(action, effects)(it) },
                    onCompletion = { IdlingCompletionHandler(this@SydeNixProcessor)(this, it) }
                )
            is CardUsageAction.UpdateCardSelfUserList ->
                flowOf(
                    state.copy(
                        cardSelfUserList = action.cardSelfUserList
                    )
                )
        }
    }
}
