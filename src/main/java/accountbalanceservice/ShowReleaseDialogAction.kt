/*
 * Callback that builds a dialog with ErrorDialogs.showYesNoDialog, using the release title and
 * message string resources, and shows it through the activity's showDialog; its action is a
 * SelectSecondOptionAction wrapping onSelected.
 */
package accountbalanceservice

import accountbalance.service.AccountBalanceServiceEvent
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.R

internal class ShowReleaseDialogAction(
    private val activity: NetworkErrorActivity?,
    private val onSelected: (AccountBalanceServiceEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Nothing is shown for a null activity; context and activity refer to the same object
        // inside this block.
        activity?.let { context ->
            context.showDialog(
                alertDialog = ErrorDialogs.showYesNoDialog(
                    context,
                    title = activity.getString(R.string.accountBalanceServiceReleaseTitle),
                    message = activity.getString(R.string.accountBalanceServiceReleaseMessage),
                    action = SelectSecondOptionAction(onSelected),
                ),
            )
        }
    }
}
