package app.ui.cashing

import credit.lines.CreditProductType

/**
 * キャッシングタイプ選択（デフォルトでは何もしない）
 */
object CashingTypeSelectListener : (CreditProductType) -> Unit by { }
