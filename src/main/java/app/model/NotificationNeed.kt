/*
 * Two-state flag saying whether a notification is needed or not.
 */
package app.model

enum class NotificationNeed {
    NEED_NOTIFICATION, NOT_NEED_NOTIFICATION;
}
