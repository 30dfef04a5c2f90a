package app.model

/**
 * 利用状況照会の種別。
 */
enum class UsageInquiryType {
    /**
     * ご利用可能枠
     */
    USE_LIMIT,
}
