package jp.co.jaldevik.my.ui.safetysetting.sydenix.logic

/** カード利用制限タイプ */
enum class SydeNixType {

    /** 全取引利用制限 */
    ALL_DEAL_RESTRICTION,

    /** 海外利用制限 */
    OVERSEAS_USAGE_RESTRICTION,

    /** ＥＣ利用制限 */
    EC_USAGE_RESTRICTION,

    /** 制限タイプなし */
    NO_TYPE
}
