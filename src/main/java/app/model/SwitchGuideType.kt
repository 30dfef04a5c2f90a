package app.model

/**
 * 切替ガイド表示の区分
 * @property SW_GUIDELESS ガイドなし
 * @property SW_GUIDE_UNLINKED ガイドあり(連携前)
 * @property SW_GUIDE_LINKED ガイドあり(連携後)
 */
enum class SwitchGuideType(val code: String) {
    /**
     * code is the string form for each guide type, "0" to "2".
     */
    SW_GUIDELESS("0"),
    SW_GUIDE_UNLINKED("1"),
    SW_GUIDE_LINKED("2")
}
