package lordelio

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Prepares the state before updating the toggle button.
 * - Increments the idling resource.
 * - Resets the update status.
 * - Sets `isTransparentLoading` to true.
 */
internal suspend fun FlowCollector<LordeLioState>.toggleButtonStateUpdater(
    processor: LordeLioProcessor2,
    settings: LordeLioState
) {
    // Every increment needs a matching decrement, including on failure, or the idling resource
    // never returns to idle.
    processor.lordeLioScreenIdlingResource.increment()
    // Clearing the previous update result first stops a stale success or error being read as the
    // outcome of this update.
    val newState = settings.copy(
        updateSafetySettingStatus = Resource.Empty,
        isTransparentLoading = true
    )
    emit(newState)
}
