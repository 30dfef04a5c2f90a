/*
 * Closed set of notification method values, so code that matches on it must also cover NoType.
 */
package jp.co.jaldevik.my.ui.safetysetting.cardusagenotification.logic

enum class NotificationMethod {
    MAIL, APP, NoType
}
