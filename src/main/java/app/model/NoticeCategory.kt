package app.model

/**
 * 安心・安全設定の設定区分
 *
 * @property code 設定区分コード（settingClass）
 */
enum class NoticeCategory(val code: String) {
    // カードご利用通知
    USE_NOTICE("3"),
    // 使いすぎアラート
    OVER_LIMIT("4"),
    // ご利用制限
    USE_LIMIT("5"),
    // 口座残高通知
    ACCOUNT_BALANCE("2"),
    // 次回ご利用資金不足お知らせ
    NEXT_PAYMENT_SHORTAGE("1"),
}
