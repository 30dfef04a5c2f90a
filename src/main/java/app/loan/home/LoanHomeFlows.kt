package app.loan.home

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.foldResourceAsync
import app.result.ResultFoldValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A load flow whose step yields a [ResultFoldValue]: [onStart] runs first, the step's state is
 * emitted whether it succeeded or failed, [onEachEmit] sees each emitted state and [onCompletion]
 * runs last, also after a failure.
 */
internal fun <T> flowWithCallbacks(
    onStart: suspend FlowCollector<T>.() -> Unit,
    uploadData: suspend () -> ResultFoldValue<T>,
    onEachEmit: suspend (T) -> Unit,
    onCompletion: suspend FlowCollector<T>.(Throwable?) -> Unit,
): Flow<T> = app.auth.state.flowWithCallbacks(
    onStart = onStart,
    uploadData = { emit(uploadData().value) },
    onEachEmit = onEachEmit,
    onCompletion = onCompletion,
)

/**
 * [app.auth.state.foldResourceAsyncDefault] with the resource passed as [state].
 */
internal suspend fun <A> foldResourceAsyncDefault(
    state: Resource<A>,
    onError: suspend (ServiceError) -> Unit,
    onSuccess: suspend (A) -> Unit,
) = state.foldResourceAsync(onSuccess, onError)
