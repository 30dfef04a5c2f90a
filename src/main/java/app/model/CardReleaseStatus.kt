package app.model

/**
 * J/Secure 登録状況
 */
enum class CardReleaseStatus {
    // 解除
    RELEASED,
    // 登録
    REGISTERED,
    // SW登録
    SW_REGISTERED,
    // 会員解除
    USER_RELEASED,
    // 解除中
    RELEASING,
    // 未登録
    UNREGISTERED,
}
