/*
 * Passes items and all seven click handlers straight to NotificationList, in the same positional
 * order, adding nothing of its own.
 */
package mypage.menu

import androidx.compose.runtime.Composable
import notificationsetting.NotificationItem

@Composable
internal fun OverdueSettingsScreen(items: List<NotificationItem>, onItem1: () -> Unit, onItem2: () -> Unit, onItem3: () -> Unit, onItem4: () -> Unit, onItem5: () -> Unit, onItem6: () -> Unit, onItem7: () -> Unit) {
  NotificationList(items, onItem1, onItem2, onItem3, onItem4, onItem5, onItem6, onItem7)
}
