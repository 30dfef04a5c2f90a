package brilerex

import accountbalance.notification.SafetySettingAction

class DismissAccountNotificationAction(
    private val dispatch: (SafetySettingAction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Re-runs the initial load; false marks it as not the first display.
        val action = SafetySettingAction.Initialize(isInitialDisplay = false)
        dispatch(action)
    }
}
