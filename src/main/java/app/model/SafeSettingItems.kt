package app.model

 /**
 * 安心設定の通知設定状態
 *
 * @param billingStatement 請求内容通知
 * @param cardUsage カード利用通知
 * @param lordeLio 連続利用チェック通知
 * @param sydeNix カード利用規制
 * @param accountBalance 残高通知
 * @param nextPayment 次回支払い額通知
 * @param normeVel 実態検知項目通知
 * @param paymentReport 請求報告メール配信
 */
data class SafeSettingItems(
    val billingStatement: Boolean,
    val cardUsage: Boolean,
    val lordeLio: Boolean,
    val sydeNix: Boolean,
    val accountBalance: Boolean,
    val nextPayment: Boolean,
    val normeVel: Boolean,
    val paymentReport: Boolean)
