package app.ui2

import androidx.appcompat.app.AlertDialog
import jp.co.jaldevik.my.R

/**
 * The screens' confirmation and error dialogs (built by [ErrorDialogs]).
 */
object AlertDialogFragment {
    /**
     * Asks whether to log out; "Yes" runs [positiveAction].
     */
    fun showLogoutConfirmationDialog(activity: BaseActivity, positiveAction: () -> Unit) = activity.showDialog(
        null,
        ErrorDialogs.showYesNoDialog(
            activity,
            activity.getString(R.string.myPageLogoutDialogTitle),
            activity.getString(R.string.myPageLogoutDialogMessage),
            action = positiveAction,
        ),
    )

    /**
     * The dialog for an error the screen does not tell apart.
     */
    fun createErrorDialog(activity: BaseActivity): AlertDialog? = ErrorDialogs.showUnexpectedErrorDialog(activity)
}
