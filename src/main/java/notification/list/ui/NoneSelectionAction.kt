/*
 * A zero-argument callback that, when invoked, sends a LoadScreen action with NoticeTabAction.NONE
 * to the supplied onEvent handler.
 */
package notification.list.ui

import app.notificationlist.NotificationListAction
import app.model.NoticeTabAction

class NoneSelectionAction(
        val onEvent: (NotificationListAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(NotificationListAction.LoadScreen(NoticeTabAction.NONE))
    }
}
