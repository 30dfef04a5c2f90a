/*
 * Result payload holding the list of per-day usage entries.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CreditLatestInquiryResultData(
    val dailyAmountList: List<DailyAmountList>
)
