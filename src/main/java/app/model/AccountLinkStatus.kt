package app.model

/**
 * アカウント連携状態
 */
enum class AccountLinkStatus(val code: String) {

    /** 未連携 */
    ACCOUNT_UNLINKED("00"),

    /** 連携済 */
    ACCOUNT_LINKED("10"),

    /** 対象外 */
    NOT_APPLICABLE("90"),
}
