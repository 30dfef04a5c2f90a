/*
 * Turns an ApiResponse into a Resource in two stages. A subclass first decides in resolveResponse
 * whether the response is an error, and toAppResult then re-checks any response it lets through
 * against the error data and the HTTP status. The protected helpers build those decisions from an
 * error code or a response class, and both refuse a status that does not fit.
 */
package app.pribetra

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.di.wrap.ValueSlot
import arrow.core.Either
import java.net.HttpURLConnection
import jp.co.jaldevik.my.data.api.jdep.models.response.ApiResponse
import jp.co.jaldevik.my.data.api.jdep.models.response.BaseResponseBody
import jp.co.jaldevik.my.data.api.jdep.models.response.ErrorCode
import jp.co.jaldevik.my.data.api.jdep.models.response.ErrorData
import jp.co.jaldevik.my.data.api.jdep.models.response.ResponseClass

/**
 * Maps a raw response to a [Resource]: records the body id in clientIdSource, lets the subclass
 * resolve an error (Left) and accepts a Right only with no error data and a status in 200..399.
 */
abstract class ResponseHandlerBase(
    private val clientIdSource: ValueSlot<Int>,
) : ResponseMapper {

    override fun <T : BaseResponseBody> toAppResult(response: ApiResponse<T>): Resource<T> {
        // Written before any check, so a response that ends as a failure still updates the slot.
        clientIdSource.set(response.body.id)
        return when (val resolved = resolveResponse(response, response.body.errorData)) {
            is Either.Left -> Resource.Failure(resolved.value)
            is Either.Right ->
                if (response.body.errorData != null || response.statusCode !in SUCCESS_STATUS_RANGE) {
                    // A Right is still refused if error data is present or the status is outside
                    // 200..399; for example, a 404 that the subclass passed on ends here as an
                    // Unknown failure.
                    Resource.Failure(ServiceError.Unknown(RuntimeException("commonErrorData was illegally set.")))
                } else {
                    Resource.Success(response.body)
                }
        }
    }

    /**
     * A Left is the final error, while a Right only proposes success, which toAppResult checks
     * again.
     */
    abstract fun <T : BaseResponseBody> resolveResponse(
        response: ApiResponse<T>,
        data: ErrorData?,
    ): Either<ServiceError, ApiResponse<T>>

    /**
     * An error code must arrive with its own HTTP status; it becomes an API error of its type.
     */
    protected fun <T : BaseResponseBody> resolveErrorCode(
        response: ApiResponse<T>,
        errorCode: ErrorCode,
    ): Either<ServiceError, ApiResponse<T>> {
        // A mismatched status gives Unknown instead of an ApiError, so no error type is built from
        // a status that the code does not allow.
        if (!errorCode.statusMatches(response.statusCode)) {
            return Either.Left(ServiceError.Unknown(RuntimeException("http status doesn't conform to the api's spec.")))
        }
        val errorData = response.body.errorData
        // Cause and secondary code are null when the body has no error data.
        return Either.Left(
            ServiceError.ApiError(errorCode.toErrorType(), errorData?.cause, errorData?.secondaryErrorCode),
        )
    }

    /**
     * A normal (or unknown) response class passes on; an abnormal one becomes an Abnormal error
     * with the inquiry number and message of the error data.
     */
    protected fun <T : BaseResponseBody> resolveFallback(
        response: ApiResponse<T>,
        responseClass: ResponseClass,
    ): Either<ServiceError, ApiResponse<T>> {
        if (!responseClass.statusMatches(response.statusCode)) {
            return Either.Left(ServiceError.Unknown(RuntimeException("http status doesn't conform to the api's spec.")))
        }
        // A non-abnormal class returns the response unchanged, and toAppResult still rejects it if
        // error data is set.
        if (!ResponseClass.isAbnormalError(responseClass)) {
            return Either.Right(response)
        }
        val errorData = response.body.errorData
        return Either.Left(
            ServiceError.Abnormal(
                resultDivision = responseClass.toResultDivision(),
                inqNo = errorData?.inquiryNo,
                errorMessage = errorData?.errorMessage,
            ),
        )
    }

    private companion object {
        /**
         * The + binds tighter than .., so this is 200..(300 + 99), which is 200..399.
         */
        val SUCCESS_STATUS_RANGE = HttpURLConnection.HTTP_OK..HttpURLConnection.HTTP_MULT_CHOICE + 99
    }
}
