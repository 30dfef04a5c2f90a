package cardnotification.ui

/**
 * コンテンツ変更判定結果を保持するクラス
 *
 * @property mySelfContentResult 本人カードのコンテンツ変更判定
 * @property familyContentResults 兄弟カードのコンテンツ変更判定
 */
data class ChangedContentResult(
    val mySelfContentResult: Boolean = false,
    val familyContentResults: Map<String, Boolean> = emptyMap()
)
