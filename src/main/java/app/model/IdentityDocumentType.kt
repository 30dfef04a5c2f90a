package app.model

/**
 * Only these three document kinds are modelled.
 */
enum class IdentityDocumentType {
    // 運転免許証
    DRIVER_LICENSE,

    // マイナンバーカード
    MY_NUMBER_CARD,

    // 在留カード
    RESIDENCE_CARD
}
