package debit.home

import repository.PreferenceStore
import kotlinx.coroutines.flow.FlowCollector

// Requests a new main web session and emits the current state carrying its result.
suspend fun FlowCollector<State>.pointAreaTappedTask2(
    currentState: () -> State,
    webSessionRepository: PreferenceStore,
) {
    // The session is created with false for every point area tap.
    val webViewMainSession = webSessionRepository.makePointApiSession(false)
    // currentState is read after the request returns, so updates made while it ran are kept.
    emit(currentState().copy(webViewMainSession = webViewMainSession))
}
