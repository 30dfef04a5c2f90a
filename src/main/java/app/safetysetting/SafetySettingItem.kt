/*
 * Models the safety setting rows; each reports through hasNotification whether any of its flags is
 * on. Report and BankAccount each combine two flags with OR, so one true flag keeps the row, and
 * SydeNix mirrors its single flag.
 */
package app.safetysetting

sealed interface SafetySettingItem {
    data class Report(
        val hasCardNotification: Boolean,
        val hasLordeLio: Boolean,
    ) : SafetySettingItem {
        override fun hasNotification(): Boolean {
            return hasCardNotification || hasLordeLio
        }
    }

    data class SydeNix(
        val hasSydeNix: Boolean,
    ) : SafetySettingItem {
        override fun hasNotification(): Boolean {
            return hasSydeNix
        }
    }

    data class BankAccount(
        val hasNextValteNoNotification: Boolean,
        val hasAccountBalanceNotification: Boolean,
    ) : SafetySettingItem {
        override fun hasNotification(): Boolean {
            return hasNextValteNoNotification || hasAccountBalanceNotification
        }
    }

    fun hasNotification(): Boolean
}
