/*
 * Maps the string codes "1" and "2" to notification channels. Each constant overrides
 * toNotificationType, so "1" yields MAIL and "2" yields PUSH.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.NotificationChannel2

/**
 * value holds the wire code that SafeSetNotificationClassAdapter matches against.
 */
enum class SafeSetNotificationClass(val value: String) {

    NotificationClassMail("1") {
        override fun toNotificationType(): NotificationChannel2 {
            return NotificationChannel2.MAIL
        }
    },
    NotificationClassPUSH("2") {
        override fun toNotificationType(): NotificationChannel2 {
            return NotificationChannel2.PUSH
        }
    };

    /**
     * このEnumを通知種別へ変換する
     *
     * @return 変換後のEnum
     */
    abstract fun toNotificationType(): NotificationChannel2

}
