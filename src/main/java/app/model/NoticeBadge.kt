/*
 * Seven notice badge kinds, from EMERGENCY through NOTIFICATION_LIST.
 */
package app.model

enum class NoticeBadge {
    EMERGENCY,
    DETAIL_BADGE,
    CP_BADGE,
    CMS_BADGE,
    FINAL_RETURN_BADGE,
    USAGE_TERMS_AGREEMENT,
    NOTIFICATION_LIST
}
