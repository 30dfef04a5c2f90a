/*
 * Models the finance menu transition judgement response and sorts its service errors.
 * isErrorHandlingNeeded returns true only for errors that are neither Abnormal nor one of the five
 * listed API error codes.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ApiErrorCode
import app.auth.state.ServiceError
import app.util.CommonUtils

/** 取引メニュー遷移可能判定 */
data class FinanceMenuTransitionEnableJudge(
    override val responseClass: ResponseClass,
    val resultData: FinanceMenuTransitionEnableJudgeResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResponseBody {

    /**
     * Exposes the private commonErrorData as the interface's errorData; it stays null when the
     * response carries none.
     */
    override val errorData: ErrorData? = commonErrorData

    companion object {

        fun isErrorHandlingNeeded(appError: ServiceError): Boolean {
            return when {
                // Abnormal is checked first, so it yields false whatever its code.
                appError is ServiceError.Abnormal -> {
                    false
                }
                CommonUtils.isErrorOfType(
                    appError,
                    ApiErrorCode.API_CLOSED,
                    ApiErrorCode.INVALID_PARAMETERS,
                    ApiErrorCode.USER_ID_EXPIRED,
                    ApiErrorCode.SERVICE_UNAVAILABLE,
                    ApiErrorCode.UNEXPECTED,
                ) -> {
                    false
                }
                else -> {
                    // Reached by any other error, for example one whose code is not among the five
                    // listed.
                    true
                }
            }
        }
    }
}
