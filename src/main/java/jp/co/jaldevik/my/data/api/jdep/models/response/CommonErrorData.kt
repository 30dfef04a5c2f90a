/*
 * Adapts the common error payload to ErrorData by reading the cause, error code, secondary code
 * and supplementary data from the nested error. Each of these is null when the error is absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CommonErrorData(
    override val errorMessage: String?,
    override val inquiryNo: Long?,
    private val error: Error?,
) : ErrorData {
    override val cause: String? get() = error?.message

    override val errorCode: ErrorCode? get() = error?.code

    override val secondaryErrorCode: String? get() = error?.data?.errCode

    override val supplementaryData: Data? get() = error?.data
}
