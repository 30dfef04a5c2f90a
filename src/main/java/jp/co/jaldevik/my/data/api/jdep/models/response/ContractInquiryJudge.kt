/*
 * Models the contract inquiry judge response and decides which service errors still need handling;
 * errorData surfaces the private commonErrorData through BaseResponseBody.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError
import app.model.ApiErrorCode
import app.util.CommonUtils

data class ContractInquiryJudge(
    private val commonErrorData: CommonErrorData? = null,
    override val responseClass: ResponseClass,
    override val id: Int,
    val resultData: ContractInquiryJudgeResultData? = null,
) : BaseResponseBody {

    override val errorData: ErrorData?
        get() = commonErrorData

    companion object {
        /**
         * Because of the outer negation, this is true only for errors that are neither
         * ServiceError.Abnormal nor matched by CommonUtils.isErrorOfType against the five listed
         * codes.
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
}
