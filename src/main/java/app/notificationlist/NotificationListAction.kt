/*
 * Defines the actions the notification list screen can send as sealed subclasses, so a `when` over
 * them can cover every case.
 */
package app.notificationlist

import app.model.NoticeTabAction
import jp.co.jaldevik.my.ui.notification.notificationlist.logic.NotificationCategory
import ui.core.AuthStoreEvent

sealed class NotificationListAction: AuthStoreEvent {

    /**
     * Carries the NoticeTabAction that the screen load starts from.
     */
    data class LoadScreen(val initAction: NoticeTabAction): NotificationListAction()

    data class SwitchTab(val nextTab: NotificationCategory): NotificationListAction()

    data class OpenRecommendItem(val id: String): NotificationListAction()
}
