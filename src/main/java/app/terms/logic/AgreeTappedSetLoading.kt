/*
 * Emits the state with its sending status reset to Empty before the agreement is sent.
 */
package app.terms.logic

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<TermsState>.agreeTappedSetLoading(
    state: TermsState
) = emit(state.copy(readInfoSendingStatus = Resource.Empty))
