/*
 * Wraps the list of detail menu entries returned as debit details result data.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DebitDetailsResultData(
    val detailMenuList: List<DebitDetailMenuList>
)
