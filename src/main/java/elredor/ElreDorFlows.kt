package elredor

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.foldResourceAsync
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The store the alert screen reads; [jp.co.jaldevik.my.ui.mypage.elredor.logic.RealElreDorViewModel] is it.
 */
typealias ElreDorStore = ViewModel

/**
 * [app.auth.state.flowWithCallbacks] under the processor's names: [before] runs first, [body] emits
 * the states and [after] runs last, also after a failure.
 */
internal fun <T> flowWithCallbacks(
    before: suspend FlowCollector<T>.() -> Unit,
    body: suspend FlowCollector<T>.() -> Unit,
    after: suspend FlowCollector<T>.() -> Unit,
): Flow<T> = app.auth.state.flowWithCallbacks(
    onStart = before,
    uploadData = body,
    onCompletion = { after() },
)

/**
 * [app.auth.state.foldResourceAsync] under the processor's parameter names.
 */
internal suspend fun <A> Resource<A>.foldResourceAsync(
    success: suspend (A) -> Unit,
    failure: suspend (ServiceError) -> Unit,
) = foldResourceAsync(onSuccess = success, onFailure = failure)
