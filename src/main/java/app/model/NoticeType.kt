/*
 * Kinds of notice, with NONE standing for no notice.
 */
package app.model

enum class NoticeType {
    NONE,
    DETAILS_LIST,
    ABUSE_DETECTION,
    OVERDUE_ALERT,
    ACCOUNT_BALANCE,
    OVERDUE_CONFIRMED
}
