package app.model

/**
 * Member type carried as a one-character string code, "0" through "2".
 */
enum class MemberType(val code: String) {
    // 口座
    ACCOUNT("0"),
    // 本会員
    MAIN_MEMBER("1"),
    // 家族会員
    FAMILY_MEMBER("2")
}
