/*
 * Response body for overdraft details. The result data may be absent, and the private common error
 * data is exposed as errorData through BaseResponseBody.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DebitOverdraftDetails(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: DebitOverdraftDetailsResultData? = null
) : BaseResponseBody {
    override val errorData: ErrorData?
        get() = commonErrorData
}
