package brirevia

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the state with the one-time token reset to empty.
 */
internal suspend fun FlowCollector<State>.externalSiteOnetimeTokenCoroutine(
    state: State
) {
    // Empty replaces the initial Success(null) value for the token.
    state.copy(externalSiteOnetimeToken = Resource.Empty).run {
        emit(this)
    }
}
