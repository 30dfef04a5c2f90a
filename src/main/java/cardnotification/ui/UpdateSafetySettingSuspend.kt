/*
 * Returns a cold Flow that emits one copy of the given state with isLoading set to true.
 */
package cardnotification.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
     * ローディング中に更新した状態を発行する.
     * @see ContentChangeState
     * @return ローディング中の[ContentChangeState]を発行する[Flow]
     */
internal fun UpdateSafetySettingSuspend(state: ContentChangeState): Flow<ContentChangeState> =
    flow {
        // The flow completes after this single emission, and all other state fields stay
        // unchanged.
        emit(state.copy(isLoading = true))
    }
