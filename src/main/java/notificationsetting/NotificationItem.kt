/*
 * Notification groups, each reporting whether any of its flags is on.
 */
package notificationsetting

/**
 * The sealed interface makes each kind a known case for exhaustive checks.
 */
sealed interface NotificationItem {
    /**
     * The loader calls this to drop groups whose flags are all false.
     */
    fun hasNotification(): Boolean

    data class Report(
        val hasReportNotification: Boolean,
        val hasCardNotification: Boolean,
        val hasLordeLio: Boolean,
    ) : NotificationItem {
        /**
         * True when any of the three flags is set; Report(false, true, false) counts.
         */
        override fun hasNotification(): Boolean =
            hasReportNotification || hasCardNotification || hasLordeLio
    }

    data class BankAccount(
        val hasNextValteNoNotification: Boolean,
        val hasAccountBalanceNotification: Boolean,
    ) : NotificationItem {
        /**
         * True when either the next-payment flag or the balance flag is set.
         */
        override fun hasNotification(): Boolean =
            hasNextValteNoNotification || hasAccountBalanceNotification
    }

    data class NormeVel(
        val hasNormeVel: Boolean,
    ) : NotificationItem {
        override fun hasNotification(): Boolean = hasNormeVel
    }

    data class OverdueAlert(
        val hasOverdueAlert: Boolean,
    ) : NotificationItem {
        override fun hasNotification(): Boolean = hasOverdueAlert
    }
}
