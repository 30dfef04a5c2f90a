/*
 * Decides whether an API response is an error. An error code in the error data takes precedence
 * and always yields Left; otherwise the response class decides. Each path first checks that the
 * HTTP status agrees with the code or class. Only a response class that is not abnormal passes the
 * response through as Right.
 */
package app.pribetra

import app.auth.state.ServiceError
import app.di.wrap.ValueSlot
import app.model.ApiErrorCode
import app.util.asErrorResult
import choice.Either
import jp.co.jaldevik.my.data.api.jdep.models.response.ApiResponse
import jp.co.jaldevik.my.data.api.jdep.models.response.BaseResponseBody
import jp.co.jaldevik.my.data.api.jdep.models.response.ErrorCode
import jp.co.jaldevik.my.data.api.jdep.models.response.ErrorData
import jp.co.jaldevik.my.data.api.jdep.models.response.ResponseClass
import logging.AppLog

open class DefaultResponseMapper(
    val statusCode: ValueSlot<Int>,
) : BaseResponseMapper() {

    override fun <T : BaseResponseBody> resolveError(
        response: ApiResponse<T>,
        data: ErrorData?
    ): Either<ServiceError, ApiResponse<T>> {

        data?.errorCode?.let {
            return handleErrorCode(response, it)
        }
        return handleResponseClass(response, response.body.responseClass)
    }

    open fun <T : BaseResponseBody> handleErrorCode(
        response: ApiResponse<T>,
        errorId: ErrorCode,
    ): Either<ServiceError, ApiResponse<T>> {
        // errorCode doesn't match with the http status of the response
        if (errorId.statusMatches(response.statusCode).not()) {
            return RuntimeException("http status doesn't conform to the api's spec.")
                .asErrorResult().asLeft()
        }
        // resolveError reaches this method only when the error data carried an error code, so this
        // cast holds on that path.
        val errorData = response.body.errorData as ErrorData
        val errorType = errorData.errorCode?.toErrorType() ?: ApiErrorCode.UNEXPECTED
        return ServiceError.ApiError(errorType, errorData.cause, errorData.secondaryErrorCode).asLeft()
    }

    open fun <T : BaseResponseBody> handleResponseClass(
        response: ApiResponse<T>,
        responseClass: ResponseClass,
    ): Either<ServiceError, ApiResponse<T>> {
        val statusCode = response.statusCode
        // A mismatch with the HTTP status is reported as Unknown before the class itself is
        // inspected.
        if (responseClass.statusMatches(statusCode).not()) {
            return ServiceError.Unknown(RuntimeException("http status doesn't conform to the api's spec."))
                .asLeft()
        }

        if (ResponseClass.isAbnormalError(responseClass).not()) {
            // Proceed to generation of success result.
            return response.asRight()
        }
        try {
            // If errorData is null this cast throws, and the catch below logs the exception and
            // returns it as the error.
            val errorData = response.body.errorData as ErrorData

            return ServiceError.Abnormal(
                resultDivision = responseClass.toResultDivision(),
                inqNo = errorData.inquiryNo,
                errorMessage = errorData.errorMessage
            ).asErrorResult().asLeft()
        } catch (e: Exception) {
            // Any failure while building the abnormal error is logged before it is wrapped as a
            // Left.
            AppLog.logger.logError(e)
            return e.asErrorResult().asLeft()
        }
    }
}
