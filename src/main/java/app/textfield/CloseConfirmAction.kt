/*
 * Handles the close button. When the state reports a content change, it clears focus and shows a
 * yes/no dialog whose action is a FinishActivityAction. Otherwise it finishes the activity at
 * once. Both paths end in the same slide-out finish with result 0.
 */
package app.textfield

import androidx.compose.ui.focus.FocusManager
import cardnotification.ui.ContentChangeState
import app.navigation.finishActivityWithResultSlideOutBottom
import app.ui2.BaseActivity
import app.ui2.ErrorDialogs
import jp.co.jaldevik.my.R

class CloseConfirmAction(
    private val state: ContentChangeState,
    private val focusManager: FocusManager,
    private val activity: BaseActivity?,
) : () -> Unit {
    override fun invoke() {
        when {
            state.hasContentChange -> {
                focusManager.clearFocus()

                // With a null activity, nothing happens on either path.
                activity?.run {
                    val title = getString(R.string.safetySettingCloseBtnDialogTitle)
                    val message = getString(R.string.safetySettingCloseBtnDialogMessage)

                    showDialog(
                        alertDialog = ErrorDialogs.showYesNoDialog(
                            activity = this,
                            title = title,
                            message = message,
                            action = FinishActivityAction(this)
                        )
                    )
                }
            }

            else -> activity?.finishActivityWithResultSlideOutBottom(0)
        }
    }
}
