/*
 * Lists the three categories a notification can belong to.
 */
package jp.co.jaldevik.my.ui.notification.notificationlist.logic

enum class NotificationCategory{
    Recommend, Notice, Emergency;
}
