package app.util

import app.auth.state.ServiceError
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * Cancellation and socket timeouts collapse to NoData; other non-ServiceError throwables are
 * wrapped as Unknown.
 */
fun Throwable.asErrorResult(): ServiceError = when (this) {
    is ServiceError -> this
    is CancellationException, is SocketTimeoutException -> ServiceError.NoData
    else -> ServiceError.Unknown(this)
}
