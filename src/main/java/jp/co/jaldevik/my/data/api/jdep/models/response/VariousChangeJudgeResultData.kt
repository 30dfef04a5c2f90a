/*
 * Judge result: a required result code plus an optional menu list that defaults to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class VariousChangeJudgeResultData(
    val resultCode: String,
    val variousChangeMenuList: List<VariousChangeMenuList>? = null
)
