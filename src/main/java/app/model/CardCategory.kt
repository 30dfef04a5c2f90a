package app.model

/**
 * カード種別
 */
enum class CardCategory {
    /**
     * 通常カード
     */
    NORMAL,

    /**
     * 複数ID保有カード
     */
    EGO
}
