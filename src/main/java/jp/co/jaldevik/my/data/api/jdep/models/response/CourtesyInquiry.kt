/*
 * Models the courtesy inquiry response, with the same error-handling rule and errorData exposure
 * as ContractInquiryJudge.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError
import app.model.ApiErrorCode
import app.util.CommonUtils

data class CourtesyInquiry(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: CourtesySystemResultData? = null
) : BaseResponseBody {
    companion object {
        /**
         * This is true only when the error is neither ServiceError.Abnormal nor matched by
         * CommonUtils.isErrorOfType for the five listed codes.
         */
        fun isErrorHandlingNeeded(appError: ServiceError): Boolean =
            !(appError is ServiceError.Abnormal
                || CommonUtils.isErrorOfType(appError,
                    ApiErrorCode.API_CLOSED,
                    ApiErrorCode.INVALID_PARAMETERS,
                    ApiErrorCode.USER_ID_EXPIRED,
                    ApiErrorCode.SERVICE_UNAVAILABLE,
                    ApiErrorCode.UNEXPECTED
                ))
    }

    /**
     * Surfaces the private commonErrorData through BaseResponseBody.
     */
    override val errorData: ErrorData?
        get() = commonErrorData
}
