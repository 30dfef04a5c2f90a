/*
 * Hosts the code payment's auth-requirement screen in Compose and gives it a dialog helper that
 * allows one dialog at a time.
 */
package jp.co.jaldevik.my.ui.dorlerix.velnemex

import androidx.compose.runtime.Composable
import app.ixmetec.ui.AuthTypeBaseActivity
import app.ixmetec.ui.VelneMexRoute
import app.ui2.ErrorDialogs
import app.velnemex.VelneMexScreen
import logging.AppLog

/**
 * The code payment's choice whether a payment asks for authentication, opened from its settings.
 */
class DorleRixVelneMexActivity : AuthTypeBaseActivity() {

    @Composable
    override fun Content() {
        VelneMexScreen { VelneMexRoute() }
    }

    /**
     * A dialog with the given texts; the positive button runs [positiveCallback]. A request while a
     * dialog is shown is dropped.
     */
    fun showNormalDialog(
        title: String? = null,
        message: String? = null,
        positiveButtonString: String? = null,
        negativeButtonString: String? = null,
        positiveCallback: () -> Unit = {},
    ) {
        // isDialogShowing checks the stored dialog, so a call made while one is open only logs a
        // warning; its texts and callback are discarded.
        if (isDialogShowing(dialog)) {
            AppLog.warn("dialog already shown.")
            return
        }
        // The new dialog is kept in dialog so the next call can see it. Only the positive click is
        // wired to positiveCallback here.
        dialog = ErrorDialogs.createAlertDialog(
            activity = this,
            title = title,
            message = message,
            positiveMessage = positiveButtonString,
            negativeMessage = negativeButtonString,
            positiveOnClickListener = { _, _ -> positiveCallback() },
        )
        dialog?.show()
    }
}
