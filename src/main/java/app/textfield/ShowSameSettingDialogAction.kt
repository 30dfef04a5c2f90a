/*
 * Builds a yes/no dialog from the same-setting title and message resources and shows it on the
 * given activity. The dialog's action is an EmitSecondEventAction, so that action sends
 * Event.Refresh to the handler.
 */
package app.textfield

import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import cardnotification.ui.Event
import jp.co.jaldevik.my.R

class ShowSameSettingDialogAction(
    private val activity: NetworkErrorActivity?,
    private val onEvent: (Event) -> Unit
) : () -> Unit {
    override fun invoke() {
        // With no activity the call does nothing, since both the strings and the dialog need it.
        activity?.let { currentActivity ->
            val title = currentActivity.getString(R.string.cardUsageNotificationSameSettingBtnDialogTitle)
            val message = currentActivity.getString(R.string.cardUsageNotificationSameSettingBtnDialogMessage)
            // Leading dialog option and the fourth dialog argument keep their defaults
            currentActivity.showDialog(
                alertDialog = ErrorDialogs.showYesNoDialog(
                    currentActivity,
                    title,
                    message,
                    action = EmitSecondEventAction(onEvent)
                )
            )
        }
    }
}
