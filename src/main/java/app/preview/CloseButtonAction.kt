/*
 * Handles a tap on the close button. When the state reports content changes, it clears focus and
 * asks through a yes/no dialog whose action is FinishActivityAction. Otherwise it closes the
 * activity at once with a slide-out to the bottom. With a null activity, nothing is shown or
 * closed.
 */
package app.preview

import androidx.compose.ui.focus.FocusManager
import jp.co.jaldevik.my.R
import app.navigation.finishActivitySlideOutBottom
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import zenrovan.ContentChangeState

class CloseButtonAction(
    private val state: ContentChangeState,
    private val focusManager: FocusManager,
    private val activity: NetworkErrorActivity?,
) : () -> Unit {
    override fun invoke() {
        if (state.hasContentChange) {
            focusManager.clearFocus()
            activity?.let {
                val title = activity.getString(R.string.safetySettingCloseBtnDialogTitle)
                val message = activity.getString(R.string.safetySettingCloseBtnDialogMessage)
                activity.showDialog(
                    alertDialog = ErrorDialogs.showYesNoDialog(
                        activity = it,
                        title = title,
                        message = message,
                        action = FinishActivityAction(activity),
                    )
                )
            }
        } else if (!state.hasContentChange) {
            activity?.finishActivitySlideOutBottom(0)
        }
    }
}
