/*
 * Translates push notification kinds between the app's AlertType and the string ids the API sends
 * and receives. Each constant carries its id and overrides toPushNotificationType to map back to
 * AlertType, while the companion converts in the other direction.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.AlertType
import app.model.PushNotificationSettingList2

enum class PushNotificationClass(val id: String) {
    DETAILS_CONFIRM("1") {
        override fun toPushNotificationType(): AlertType {
            return AlertType.DETAILS_CONFIRM
        }
    },
    FRAUD_DETECTION("2") {
        override fun toPushNotificationType(): AlertType {
            return AlertType.FRAUD_DETECTION
        }
    },
    OVERDUE("3") {
        override fun toPushNotificationType(): AlertType {
            return AlertType.OVERDUE
        }
    };

    companion object {
        fun fromPushNotificationType(pushNotificationType: AlertType): PushNotificationClass {
            return when (pushNotificationType) {
                AlertType.DETAILS_CONFIRM -> DETAILS_CONFIRM
                AlertType.FRAUD_DETECTION -> FRAUD_DETECTION
                AlertType.OVERDUE -> OVERDUE
            }
        }

        /**
         * Scans the constants in declaration order and returns the first whose id equals the
         * entry's pushNotificationClass, or null for an unknown code. For example, "2" gives
         * FRAUD_DETECTION.
         */
        fun fromPushNotificationSettingList(notificationSetting: PushNotificationSettingList2): PushNotificationClass? {
            values().forEach { notificationClass ->
                if (notificationClass.id == notificationSetting.pushNotificationClass) {
                    return notificationClass
                }
            }
            return null
        }
    }

    abstract fun toPushNotificationType(): AlertType
}
