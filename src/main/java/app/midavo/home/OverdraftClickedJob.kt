package app.midavo.home

import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector

// Emits the given state with the main web view session set back to empty.
internal fun overdraftClickedJob(
    state: MidaVoHomeState,
): suspend FlowCollector<MidaVoHomeState>.() -> Unit = {
    emit(state.copy(webViewMainSession = Resource.Empty))
}
