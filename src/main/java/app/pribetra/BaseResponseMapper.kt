/*
 * Turns an ApiResponse into a Resource and stores the body id in the statusCode slot. The
 * subclass's resolveError gives the verdict first. A Right verdict becomes a success only when the
 * body has no error data and the HTTP status lies in the success range. A Left verdict becomes an
 * error result.
 */
package app.pribetra

import app.auth.state.Resource
import app.auth.state.ServiceError
import choice.Either
import java.net.HttpURLConnection
import jp.co.jaldevik.my.data.api.jdep.models.response.ApiResponse
import jp.co.jaldevik.my.data.api.jdep.models.response.BaseResponseBody
import jp.co.jaldevik.my.data.api.jdep.models.response.ErrorData

abstract class BaseResponseMapper : ResponseMapper {

    companion object {
        /**
         * HTTP_MULT_CHOICE is 300, so the range runs from 200 to 399: 304 counts as success and
         * 400 does not.
         */
        private val SUCCESS_STATUS_RANGE = HttpURLConnection.HTTP_OK..HttpURLConnection.HTTP_MULT_CHOICE + 99
    }

    override fun <T> toAppResult(response: ApiResponse<T>): Resource<T> where T : BaseResponseBody {
        // Record the id of the response
        (this as DefaultResponseMapper).statusCode.set(response.body.id)
        // Set error from JDeP Server
        return resolveError(response, response.body.errorData).fold<ServiceError, ApiResponse<T>, Resource<T>>(
            onSuccess = {
                // Check for logically legal state and don't return successful result outside the http status's success range.
                if (response.body.errorData != null || response.statusCode !in SUCCESS_STATUS_RANGE) {
                    return@fold ServiceError.Unknown(RuntimeException("commonErrorData was illegally set.")).asErrorResult()
                }
                response.body.asSuccessResult()
            },
            onFailure = { it.asErrorResult() },
        )
    }

    /**
     * Left carries the ServiceError to return. Right passes the response on to the final success
     * check in toAppResult.
     */
    abstract fun <T> resolveError(
        response: ApiResponse<T>,
        data: ErrorData?
    ): Either<ServiceError, ApiResponse<T>> where T : BaseResponseBody
}
