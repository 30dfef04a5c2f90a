/*
 * Inquiry result with string counts; dealList is null when absent.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CalraRaResultData (
    val inquiryResultCode: String,
    val targetAllCount: String,
    val responseCount: String,
    val dealList: List<DealData>? = null
)
