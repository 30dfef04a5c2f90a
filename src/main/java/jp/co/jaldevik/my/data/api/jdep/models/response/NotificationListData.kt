/*
 * One notification entry; notificationClass can be decoded from its string code by
 * NotificationClassAdapter, which throws on an unknown code.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

data class NotificationListData(
    // お知らせ配信日時(varchar)(yyyy/MM/dd HH:mm)
    val notificationYmd: String,
    // お知らせ内容表示文字列(varchar)
    val notificationContents: String,
    // お知らせリンク区分(Object)
    val linkClass: LinkClass,
    // お知らせ区分(varchar)() ※取込データから変換して実装
    val notificationClass: NotificationClass
)
