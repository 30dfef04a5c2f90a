/*
 * Holds a CalraRa inquiry response and exposes the private commonErrorData through the errorData
 * property that the base body expects.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DorleRixCalraRaInquiry(
    override val responseClass: ResponseClass,
    val resultData: CalraRaResultData? = null,
    private val commonErrorData: CommonErrorData? = null,
    override val id: Int
): BaseResponseBody {

    override val errorData: ErrorData?
        get() = commonErrorData
}
