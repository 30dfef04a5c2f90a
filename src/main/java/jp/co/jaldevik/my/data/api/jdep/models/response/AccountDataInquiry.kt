/*
 * Holds an account inquiry response and exposes, through BaseResultCodeResponseBody, a result code
 * recomputed from resultData on each read and the private common error data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.auth.state.ServiceError

data class AccountDataInquiry(
    override val responseClass: ResponseClass,
    val resultData: AccountDataInquiryResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResultCodeResponseBody<AccountDataInquiryResultCode> {
    /**
     * Null when resultData is absent or when neither its link class nor its result code matches a
     * known code.
     */
    override val resultCode: AccountDataInquiryResultCode?
        get() = resultData?.let { AccountDataInquiryResultCode.fromResultData(it) }

    override val errorData: ErrorData?
        get() = commonErrorData

    /**
     * Hands toServiceStatus() to the code's own failure mapping.
     */
    override fun createAppError(resultCode: AccountDataInquiryResultCode): ServiceError {
        return resultCode.toAccountDataInquiryError(serviceStatus = toServiceStatus())
    }
}
