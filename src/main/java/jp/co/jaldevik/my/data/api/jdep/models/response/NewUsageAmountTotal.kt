/*
 * Holds two optional new-usage totals as Long, each null when the response omits it.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class NewUsageAmountTotal(
    // 買物リボ新規利用額(integer)
    val shoppingRevolvingNewUsageAmountTotal: Long? = null,

    // 買物分割払い・スキップ払い新規利用額(integer)
    val shoppingInstallmentsSkipNewUsageAmountTotal: Long? = null
)
