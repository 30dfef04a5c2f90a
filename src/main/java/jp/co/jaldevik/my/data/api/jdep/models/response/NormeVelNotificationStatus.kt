/*
 * Maps the notification flag strings to enum constants that each convert to the matching
 * NotificationNeed, "1" giving NEED_NOTIFICATION and "0" giving NOT_NEED_NOTIFICATION.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.NotificationNeed

enum class NormeVelNotificationStatus(val value: String) {
    NEED_NOTIFICATION(value = "1") {
        override fun toNormeVelStatusModel(): NotificationNeed {
            return NotificationNeed.NEED_NOTIFICATION
        }
    },
    NOT_NEED_NOTIFICATION(value = "0") {
        override fun toNormeVelStatusModel(): NotificationNeed {
            return NotificationNeed.NOT_NEED_NOTIFICATION
        }
    };

    abstract fun toNormeVelStatusModel(): NotificationNeed
}
