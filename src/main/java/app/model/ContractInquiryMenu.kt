package app.model

/**
 * 契約照会メニュー
 *
 * @property contractInquiryMenuList メニューリスト
 */
data class ContractInquiryMenu(
    val contractInquiryMenuList: List<ContractInquiryMenuList2>
)
