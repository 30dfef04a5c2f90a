package app.model

/**
 * No constructor data or ordinal is relied on here; callers compare by constant.
 */
enum class ContactDestination2 {
    HOME_PHONE,
    MOBILE_PHONE,
    OFFICE_PHONE,
    PC_MAIL,
    MOBILE_MAIL,
    NO_DESTINATION
}
