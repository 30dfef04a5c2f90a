/*
 * Loads the alert status and the current quote, then emits a copy of the given state holding both,
 * with isEvsaNo reset to false.
 */
package introduction

import app.auth.state.data
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun IntroductionStateProcessorImpl.handleLoadScreen(
    state: IntroductionState,
    collector: FlowCollector<IntroductionState>,
) {
    // Unlike the channel variant, a missing status stays null here.
    val status =
        this.repository.loadAlerts().data

    val pair = this.useCase.getCurrentQuote()

    val newState = state.copy(
        loginAuth = pair,
        registrationStatus = status,
        isEvsaNo = false
    )

    collector.emit(newState)
}
