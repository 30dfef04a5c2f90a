/*
 * Lists the notification delivery channels: mail, app, or NoType.
 */
package jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification.logic

enum class NotificationChannel2 {
    MAIL,      // メール
    APP,       // アプリ
    NoType
}
