package app.midavo.home

import kotlinx.coroutines.flow.FlowCollector

// Loads the overdraft history and stores its outcome, without the data, as the main web view session.
internal fun overdraftClickedWithHistoryJob(
    state: MidaVoHomeState,
    processor: MidaVoUserHomeStateProcessor,
): suspend FlowCollector<MidaVoHomeState>.() -> Unit = {
    val overdraftHistory = processor.interactor.loadDebitOverdraft()
    emit(state.copy(webViewMainSession = overdraftHistory.map(OverdraftHistoryItemIgnorer)))
}
