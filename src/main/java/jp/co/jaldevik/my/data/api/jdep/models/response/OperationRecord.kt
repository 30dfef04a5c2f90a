/*
 * Response body with a result class and an id, whose optional common error data is exposed through
 * BaseResponseBody.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class OperationRecord(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
) : BaseResponseBody {
    /**
     * Returns the private commonErrorData as the ErrorData type, or null when none was given.
     */
    override val errorData: ErrorData?
        get() = commonErrorData
}
