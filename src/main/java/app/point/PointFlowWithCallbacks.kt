/*
 * Both sides of onFetch's Either collapse into one state, so failure and success are emitted the
 * same way and onComplete always gets the second emitted value.
 */
package app.point

import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits the state onStart gives (if any), then the state onFetch ends with (Left on failure, Right
 * on success), then runs onComplete with that state.
 */
internal fun <S> flowWithCallbacks(
    onStart: (suspend () -> S)? = null,
    onFetch: suspend () -> Either<S, S>,
    onComplete: suspend (S) -> Unit = {},
): Flow<S> = flow {
    onStart?.let { emit(it()) }
    val result = onFetch().fold({ it }, { it })
    emit(result)
    onComplete(result)
}
