/*
 * One day's usage entry: a date string and an amount stored as Long.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DailyAmountList(
    val usageDate: String,
    val usageAmount: Long
)
