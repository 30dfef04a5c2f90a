/*
 * Handles a close action: if any redBadgeMap entry is true, it shows a yes/no dialog before
 * finishing; otherwise it finishes the activity at once. With a null activity, neither path does
 * anything.
 */
package app.sydenix

import androidx.compose.ui.focus.FocusManager
import app.cardusage.State
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import app.navigation.finishActivityWithResultSlideOutBottom
import jp.co.jaldevik.my.R

class SafetyCloseHandler(
    private val settings: State,
    private val focusManager: FocusManager,
    private val activity: NetworkErrorActivity?
) : () -> Unit {
    override fun invoke() {
        // True when at least one value is true; an empty map gives false, so the screen closes
        // without asking.
        val hasDirty = settings.redBadgeMap.values.contains(true)

        if (hasDirty) {
            focusManager.clearFocus()
            activity?.let { activity ->
                val title = activity.getString(R.string.safetySettingCloseBtnDialogTitle)
                val message = activity.getString(R.string.safetySettingCloseBtnDialogMessage)

                val dialog = ErrorDialogs.showYesNoDialog(
                    activity = activity,
                    title = title,
                    message = message,
                    action = FinishActivityOnClose(activity)
                )

                activity.showDialog(alertDialog = dialog)
            }
        } else {
            if (!hasDirty) {
                activity?.finishActivityWithResultSlideOutBottom(0)
            }
        }
    }
}
