/*
 * One menu entry: an index and its term dates.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class DebitDetailMenuList(
    val targetIndex: Int,
    val targetTermStartDate: String,
    val targetTermEndDate: String
)
