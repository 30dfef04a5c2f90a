/*
 * Reads the current quote's login guide data through the use case and emits a state copy holding
 * it, as Success, or as Failure if the call throws.
 */
package torvetro

import app.auth.state.InitialState
import app.auth.state.Resource
import kotlinx.coroutines.flow.FlowCollector
import app.util.CommonUtils

internal suspend fun FlowCollector<TorveTroState>.emitLoadScreenFetch(
    state: TorveTroState,
    handler: TorveTroStateProcessor,
) {
    val loginGuideData = try {
        Resource.Success(handler.useCase.getCurrentQuote()?.loginGuideData)
    } catch (e: Exception) {
        Resource.Failure(CommonUtils.asErrorResult(e))
    }.filter(InitialState.Default) { result ->
        result?.oldCardMyjId != null
    }

    emit(
        state.copy(
            loginGuideData = loginGuideData
        )
    )
}
