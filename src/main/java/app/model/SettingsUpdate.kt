/*
 * Represents one settings change, and each subtype carries the lists or amount that the change
 * needs. Each subtype implements equals, hashCode and toString by value over its fields. List
 * equality compares elements in order, so two updates match only when their lists hold equal
 * elements in the same sequence. Equality checks the exact subtype first, so subtypes with the
 * same field shapes never compare equal to each other. A when over SettingsUpdate must cover all
 * five subtypes.
 */
package app.model

sealed class SettingsUpdate {

    /**
     * Carries only notification settings. An empty list is a valid value and equals any other
     * empty list, whatever its implementation.
     */
    class AccountDataInquiry2(val notificationSettingList: List<NotificationSettings>) : SettingsUpdate() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountDataInquiry2) return false
            if (notificationSettingList != other.notificationSettingList) return false
            return true
        }

        override fun hashCode(): Int {
            return notificationSettingList.hashCode()
        }

        override fun toString(): String {
            return "AccountDataInquiry(notificationSettingList=$notificationSettingList)"
        }
    }

    /**
     * The balance amount is kept as a String, so equality is textual: "100" and "100.0" compare
     * unequal even though they mean the same amount.
     */
    class AccountBalanceNotification(val notificationSettingList: List<NotificationSettings>, val balanceNotificationSettingAmount: String) : SettingsUpdate() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountBalanceNotification) return false
            if (notificationSettingList != other.notificationSettingList) return false
            if (balanceNotificationSettingAmount != other.balanceNotificationSettingAmount) return false
            return true
        }

        override fun hashCode(): Int {
            var result = notificationSettingList.hashCode()
            // The list hash is scaled by 31 before the amount's hash is added, so both fields
            // affect the result.
            result = 31 * result + balanceNotificationSettingAmount.hashCode()
            return result
        }

        override fun toString(): String {
            return "AccountBalanceNotification(notificationSettingList=$notificationSettingList, balanceNotificationSettingAmount=$balanceNotificationSettingAmount)"
        }
    }

    /**
     * Holds only the per-user card list. Equality goes through List equality, so the order of
     * users matters.
     */
    class UsageRestriction(val cardSelfUserList: List<CardSelfUserInfo>) : SettingsUpdate() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UsageRestriction) return false
            if (cardSelfUserList != other.cardSelfUserList) return false
            return true
        }

        override fun hashCode(): Int {
            return cardSelfUserList.hashCode()
        }

        override fun toString(): String {
            return "UsageRestriction(cardSelfUserList=$cardSelfUserList)"
        }
    }

    /**
     * Shares its field shape with LordeLio, but the type checks in equals keep the two unequal
     * even with identical lists.
     */
    class UsageNotification(val notificationSettingList: List<NotificationSettings>, val cardSelfUserList: List<CardSelfUserInfo>) : SettingsUpdate() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UsageNotification) return false
            if (notificationSettingList != other.notificationSettingList) return false
            if (cardSelfUserList != other.cardSelfUserList) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses the same two-field combination as equals, so two updates that are equal give
            // the same hash.
            var result = notificationSettingList.hashCode()
            result = 31 * result + cardSelfUserList.hashCode()
            return result
        }

        override fun toString(): String {
            return "UsageNotification(notificationSettingList=$notificationSettingList, cardSelfUserList=$cardSelfUserList)"
        }
    }

    class LordeLio(val notificationSettingList: List<NotificationSettings>, val cardSelfUserList: List<CardSelfUserInfo>) : SettingsUpdate() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LordeLio) return false
            if (notificationSettingList != other.notificationSettingList) return false
            if (cardSelfUserList != other.cardSelfUserList) return false
            return true
        }

        /**
         * This hash is computed exactly like UsageNotification's, so equal lists give equal hashes
         * across the two types. Hashed collections still keep them apart, because equals rejects
         * the other type.
         */
        override fun hashCode(): Int {
            var result = notificationSettingList.hashCode()
            result = 31 * result + cardSelfUserList.hashCode()
            return result
        }

        override fun toString(): String {
            return "LordeLio(notificationSettingList=$notificationSettingList, cardSelfUserList=$cardSelfUserList)"
        }
    }
}
