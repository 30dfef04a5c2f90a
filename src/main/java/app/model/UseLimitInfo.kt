package app.model

/**
 * ご利用可能枠
 *
 * @property creditLimit ご利用枠
 * @property availableAmount ご利用可能額
 */
data class UseLimitInfo(
    val creditLimit: Long?,
    val availableAmount: Long?,
)
