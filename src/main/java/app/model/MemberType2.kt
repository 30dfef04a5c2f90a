package app.model

/**
 * 会員種別
 */
enum class MemberType2 {

    // 本会員
    MAIN_MEMBER,

    // ファミリー会員
    FAMILY_MEMBER

}
