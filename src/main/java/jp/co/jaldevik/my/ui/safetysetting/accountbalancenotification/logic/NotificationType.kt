/*
 * Enumerates the two notification kinds, MAIL and APP, plus NoType.
 */
package jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic

enum class NotificationType {
    MAIL,
    APP,
    NoType
}
