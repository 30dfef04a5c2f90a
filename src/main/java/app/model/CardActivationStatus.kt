package app.model

/**
 * Google Pay token state of a card.
 */
enum class CardActivationStatus {
    // 未確認（初期状態）
    NORMAL,
    // 有効（メインカード）
    ACTIVE_MAIN,
    // 有効
    ACTIVE,
    // 本人確認が必要
    IDENTITY_VERIFICATION_REQUIRED,
    // 無効
    INACTIVE,
}
