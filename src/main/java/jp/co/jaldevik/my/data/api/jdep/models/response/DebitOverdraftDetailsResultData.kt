/*
 * Holds the overdraft detail entries carried in DebitOverdraftDetails.resultData.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DebitOverdraftDetailsResultData(
    val detailMenuList: List<DebitOverdraftDetailMenuList>
)
