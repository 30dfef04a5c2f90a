package app.model

/**
 * 複数カードの1枚
 *
 * @property cardName カード名称
 * @property loginCardSign ログイン中のカードか
 * @property cardImageUrl カード券面画像URL
 */
data class PluralCardData(
    val cardName: String,
    val loginCardSign: Boolean,
    val cardImageUrl: String
)
