/*
 * Names the kinds of notice icon. It has one entry, NoticeIcon.
 */
package jp.co.jaldevik.my.ui.main.logic

enum class NoticeIconKind {
    // 通知アイコン
    NoticeIcon
}
