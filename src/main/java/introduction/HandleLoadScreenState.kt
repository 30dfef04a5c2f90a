package introduction

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun IntroductionStateProcessorImpl.handleLoadScreen(
    state: IntroductionState,
    collector: FlowCollector<IntroductionState>,
) {
    val status =
        this.repository.loadAlerts().data

    val pair = this.useCase.getLoginAuth()

    val newState = state.copy(
        loginAuth = pair,
        registrationStatus = status,
        isEvsaNo = false
    )

    collector.emit(newState)
}
