/*
 * Shows the notification list. Inside NotificationListScreen it decodes the initial tab action
 * from the intent and dispatches LoadScreen to the current store before drawing the list UI.
 */
package jp.co.jaldevik.my.ui.notification.notificationlist

import androidx.compose.runtime.Composable
import app.model.DeviceInfoSource
import app.model.NoticeSource
import app.model.NoticeTabAction
import app.notificationlist.NotificationListAction
import app.notificationlist.NotificationListScreen
import app.notificationlist.currentStore
import notification.list.ui.NotificationListActivityBase

class NotificationListActivity : NotificationListActivityBase() {

    override fun getAnalyticsState(): DeviceInfoSource = NoticeSource.NotificationList

    override val shouldTrackScreen: Boolean
        get() = true

    @Composable
    override fun Content() {
        NotificationListScreen {
            // The extra is read as an enum ordinal. A missing extra gives 0, the first
            // NoticeTabAction constant, and an out-of-range value such as -1 falls back to NONE.
            val initActionInt = intent.getIntExtra("InitActionKey", 0)
            val initAction =
                NoticeTabAction.values()
                    .firstOrNull { initActionInt == it.ordinal }
                    ?: NoticeTabAction.NONE
            currentStore().dispatch(
                NotificationListAction.LoadScreen(initAction = initAction)
            )
            notification.list.ui.NotificationListScreen()
        }
    }
}
