package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 契約照会メニュー
 *
 * @property contractInquiryMenuList メニューリスト
 */
@Parcelize
data class ContractInquiryMenu(
    val contractInquiryMenuList: List<ContractInquiryMenuList2>
) : Parcelable
