package brilerex

import accountbalance.notification.SafetySettingAction

class DismissAccountNotificationAction(
    private val dispatch: (SafetySettingAction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Re-initializes state without refetching, since fetchData is false.
        val action = SafetySettingAction.Initialize(fetchData = false)
        dispatch(action)
    }
}
