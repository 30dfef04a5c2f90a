/*
 * Response body for the card list. errorData exposes the private commonErrorData through
 * BaseResponseBody.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PluralCard(
    override val responseClass: ResponseClass,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
    val resultData: PluralCardResultData? = null,
) : BaseResponseBody {
    override val errorData: ErrorData?
        get() = commonErrorData
}
