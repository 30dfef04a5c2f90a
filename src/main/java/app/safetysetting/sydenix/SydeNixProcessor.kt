package app.safetysetting.sydenix

import app.auth.state.flowWithCallbacks
import repository.ChatClient
import bt.f_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import y3.a_2

class SydeNixProcessor(
    val repository: ChatClient,
    val reducer: CardUsageReducer,
    val sydeNixScreenIdlingResource: a_2
) : CardUsageStore {
    override suspend fun process(
        state: CardUsageState,
        effects: f_2<CardUsageEvent>,
        action: CardUsageAction
    ): Flow<CardUsageState> {
        // The when has no else branch, so adding an action type forces a new branch here.
        return when (action) {
            is CardUsageAction.Load ->
                flowWithCallbacks(
                    GetSafetySettingLoadingCoroutine(this, state),
                    GetSafetySettingFetchCoroutine(this, state),
                    ObserveSafetySettingStatusCoroutine(effects, action),
                    onCompletion = GetSafetySettingFinallyCoroutine(this)
                )
            is CardUsageAction.UpdateSafetySetting ->
                flowWithCallbacks(
                    UpdateSafetySettingLoadingCoroutine(this, state),
                    UpdateSafetySettingCoroutine(this, state, action),
                    UpdateSafetySettingStep(action, effects),
                    onCompletion = IdlingCompletionHandler(this)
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
