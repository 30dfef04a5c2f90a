/*
 * Two delivery channels for notifications: mail and push.
 */
package app.model

enum class NotificationChannel2 {
    MAIL,
    PUSH
}
