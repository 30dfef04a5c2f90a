package common

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.foldResourceAsync

/**
 * Runs [onSuccess] with the data of a Success or [onError] with the error of a Failure; Empty runs
 * neither.
 */
suspend fun <A> Resource<A>.foldResourceAsync(
    onSuccess: suspend (A) -> Unit = {},
    onError: suspend (ServiceError) -> Unit = {},
) = foldResourceAsync(onSuccess, onError)
