/*
 * Emits a copy of the current screen state with isLoading set to true, leaving every other field
 * unchanged.
 */
package app.googlepay.startsetting

import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector

class LoadScreenContinuation @Inject constructor(
    private val screenState: State
) {

    suspend operator fun invoke(
        scope: FlowCollector<State>
    ) {
        scope.emit(
            screenState.copy(isLoading = true)
        )
    }
}
