package app.model

/**
 * 複数カード一覧
 *
 * @property cardList カード一覧
 */
data class PluralCardList(
    val cardList: List<PluralCardData>
)
