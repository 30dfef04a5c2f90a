/*
 * Fills the overdue settings screen from the notification state, with seven click handlers all
 * built on the same possibly null activity.
 */
package mypage.menu

import androidx.compose.runtime.Composable
import app.ui2.NetworkErrorActivity
import notificationsetting.State
import app.settings.CardUsageNotificationClick
import app.settings.LordeLioClick
import mypage.menu.OpenBillingStatementAction

@Composable
internal fun OverdueSettingsContent(
        settings: State,
        activity: NetworkErrorActivity?) {
    // Arguments match by position and all are () -> Unit, so a swapped pair still compiles.
    OverdueSettingsScreen(
        items = settings.notificationItems,
        onItem1 = OpenBillingStatementAction(activity),
        onItem2 = CardUsageNotificationClick(activity),
        onItem3 = LordeLioClick(activity),
        onItem4 = NotificationItem4(activity),
        onItem5 = NotificationItem5(activity),
        onItem6 = NotificationItem6(activity),
        onItem7 = OpenOverdueAlert(activity),
    )
}
