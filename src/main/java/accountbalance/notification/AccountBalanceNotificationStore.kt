/*
 * Store type for this screen, binding its state, events and actions.
 */
package accountbalance.notification

import ui.core.StateStore

interface AccountBalanceNotificationStore :
    StateStore<SafetySettingState, ScreenEvent, SafetySettingAction>
