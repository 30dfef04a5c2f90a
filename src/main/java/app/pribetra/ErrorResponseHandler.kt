/*
 * Decides whether an API response is a service error or a usable response. It checks an explicit
 * error code first, then a result code in the body, and finally the base class's fallback check.
 */
package app.pribetra

import arrow.core.Either
import app.di.wrap.ValueSlot
import jp.co.jaldevik.my.data.api.jdep.models.response.ApiResponse
import jp.co.jaldevik.my.data.api.jdep.models.response.BaseResponseBody
import jp.co.jaldevik.my.data.api.jdep.models.response.BaseResultCodeResponseBody
import jp.co.jaldevik.my.data.api.jdep.models.response.ErrorData
import app.auth.state.ServiceError

open class ErrorResponseHandler(
    private val clientIdSource: ValueSlot<Int>,
) : ResponseHandlerBase(clientIdSource) {

    /**
     * A null data, a null errorCode or a null result from resolveErrorCode all fall through to the
     * body check. .run binds only to the when expression, so a non-null result from
     * resolveErrorCode is returned as is and skips resolveFallback.
     */
    override fun <T : BaseResponseBody> resolveResponse(
        response: ApiResponse<T>,
        data: ErrorData?,
    ): Either<ServiceError, ApiResponse<T>> =
        data?.errorCode
            ?.let { resolveErrorCode(response, it) }
            ?: when (val body = response.body) {
                is BaseResultCodeResponseBody<*> -> {
                    val error = body.findAppErrorByResultCode()
                    error?.let { Either.Left(it) } ?: Either.Right(response)
                }
                else -> Either.Right(response)
            }
                .run {
                    // An error found from the body's result code wins. Otherwise the
                    // Right(response) is dropped, and resolveFallback, given the body's
                    // responseClass, decides the final result.
                    when (this) {
                        is Either.Left -> this
                        is Either.Right -> resolveFallback(response, response.body.responseClass)
                    }
                }
}
