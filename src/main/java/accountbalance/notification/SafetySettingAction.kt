/*
 * Defines the store events that drive the safety setting screen: initializing, loading, and
 * updating a toggle or the balance amount.
 */
package accountbalance.notification

import jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification.logic.NotificationType
import ui.core.AuthStoreEvent

sealed class SafetySettingAction : AuthStoreEvent {
    data class Initialize(val isInitialDisplay: Boolean) : SafetySettingAction()
    object Load : SafetySettingAction()
    /**
     * Carries the new toggle position together with which notification toggle changed.
     */
    data class UpdateSafetySetting(val isToggleOn: Boolean, val toggleButtonType: NotificationType) : SafetySettingAction()
    data class UpdateSafetySettingWithNotificationSettingAmount(val balanceNotificationSettingAmount: String) : SafetySettingAction()
}
