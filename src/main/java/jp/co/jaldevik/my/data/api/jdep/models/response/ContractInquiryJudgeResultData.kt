/*
 * Judge result: a resultCode and an optional menu list that defaults to null.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class ContractInquiryJudgeResultData(
    val resultCode: String,
    val contractInquiryMenuList: List<ContractInquiryMenuList>? = null
)
