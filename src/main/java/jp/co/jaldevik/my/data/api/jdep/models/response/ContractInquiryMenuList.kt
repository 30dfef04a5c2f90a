/*
 * One menu entry, pairing an area class with its pattern class; neither of them is nullable.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class ContractInquiryMenuList(
    val areaClass: ContractInquiryMenuAreaClass,
    val areaPatternClass: ContractInquiryMenuAreaPatternClass
)
