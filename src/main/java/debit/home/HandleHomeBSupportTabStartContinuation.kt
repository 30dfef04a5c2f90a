/*
 * Resets security level data to Resource.Empty by emitting a copy of the processor's current
 * state.
 */
package debit.home

import kotlinx.coroutines.flow.FlowCollector
import app.auth.state.Resource

internal suspend fun FlowCollector<HomeState>.handleHomeBSupportTabStart(
    processor: DebitUserHomeStateProcessor) {
    emit(
        processor.state.copy(
            securityLevelData = Resource.Empty
        )
    )
}
