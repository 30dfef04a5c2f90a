package mypage.menu

import androidx.compose.runtime.Composable
import app.ui2.NetworkErrorActivity
import notificationsetting.State as NotificationSettingState
import app.settings.CardUsageNotificationClick as NotificationItem2
import app.settings.LordeLioClick as NotificationItem3
import mypage.menu.OpenBillingStatementAction as NotificationItem1

/**
 * Binds the seven list callbacks to one activity; only the seventh opens the overdue alert screen,
 * the rest use NotificationItem classes.
 */
@Composable
internal fun OverdueSettingsContent(
        settings: NotificationSettingState,
        activity: NetworkErrorActivity?) {
    OverdueSettingsScreen(
        items = settings.notificationItems,
        onItem1 = NotificationItem1(activity),
        onItem2 = NotificationItem2(activity),
        onItem3 = NotificationItem3(activity),
        onItem4 = NotificationItem4(activity),
        onItem5 = NotificationItem5(activity),
        onItem6 = NotificationItem6(activity),
        onItem7 = OpenOverdueAlert(activity),
    )
}
