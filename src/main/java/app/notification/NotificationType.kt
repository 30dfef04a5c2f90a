/*
 * Lists the notification kinds the checker can test. Each maps to an AppName that
 * NotificationChannelChecker passes to describeTransfer to name the channel. Every constant
 * returns AppName.DEFAULT, so all of them resolve to the same channel.
 */
package app.notification

import app.model.AppName

enum class NotificationType {
    CARD_USAGE {
        override fun getChannelPriority(): AppName {
            return AppName.DEFAULT
        }
    },
    OVERUSE_ALERT {
        override fun getChannelPriority(): AppName {
            return AppName.DEFAULT
        }
    },
    ABUSE_DETECTION {
        override fun getChannelPriority(): AppName {
            return AppName.DEFAULT
        }
    },
    BILLING_STATEMENT {
        override fun getChannelPriority(): AppName {
            return AppName.DEFAULT
        }
    },
    NEXT_PAYMENT_SHORTAGE {
        override fun getChannelPriority(): AppName {
            return AppName.DEFAULT
        }
    },
    ACCOUNT_BALANCE {
        override fun getChannelPriority(): AppName {
            return AppName.DEFAULT
        }
    },
    OVERDUE_CONFIRMATION {
        override fun getChannelPriority(): AppName {
            return AppName.DEFAULT
        }
    };

    /**
     * Every constant must override this, so a new type picks its channel here.
     */
    abstract fun getChannelPriority(): AppName
}
