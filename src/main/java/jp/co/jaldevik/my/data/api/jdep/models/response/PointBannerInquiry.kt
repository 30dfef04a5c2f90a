/*
 * Point banner response body. resultData and commonErrorData both default to null, and errorData
 * forwards commonErrorData as ErrorData.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class PointBannerInquiry(
    override val responseClass: ResponseClass,
    val resultData: PointBannerInquiryResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int,
) : BaseResponseBody {
    override val errorData: ErrorData?
        get() = commonErrorData
}
