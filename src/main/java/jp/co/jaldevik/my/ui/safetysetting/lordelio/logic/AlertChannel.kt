/*
 * Lists the delivery channels for a usage alert: mail, app, or NoType.
 */
package jp.co.jaldevik.my.ui.safetysetting.lordelio.logic

enum class AlertChannel {
    MAIL,      // メール
    APP,       // アプリ
    NoType
}
