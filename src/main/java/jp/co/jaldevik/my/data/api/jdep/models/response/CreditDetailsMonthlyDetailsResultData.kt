/*
 * Every field is nullable but has no default, so callers must pass each, even as null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class CreditDetailsMonthlyDetailsResultData(
    val detailMenuList: List<DetailMenuList>?,
    val finalReturnMenuData: FinalReturnMenuData?,
    val bonusUsageEnableFlag: Boolean?,
    val skipUsageEnableFlag: Boolean?
)
