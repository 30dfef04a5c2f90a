/*
 * Hosts the pay settings, with VelneMexRoute inside PaySettingScreen. It offers showNormalDialog,
 * which keeps one dialog at a time in the base class's dialog field.
 */
package jp.co.jaldevik.my.ui.dorlerix.settings

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import app.payment.settings.PaySettingScreen
import app.ui.compose2.PaySettingsActivityBase
import app.ui.compose2.VelneMexRoute
import app.ui2.ErrorDialogs
import logging.AppLog

/**
 * The code payment's settings: the auth type asked for before a payment, and the release of the
 * service.
 */
class DorleRixSettingsActivity : PaySettingsActivityBase() {

    @Composable
    override fun Content() {
        PaySettingScreen { VelneMexRoute() }
    }

    /**
     * A dialog with the given texts and buttons; a request while a dialog is shown is dropped.
     */
    fun showNormalDialog(
        title: String? = null,
        message: String? = null,
        positive: String? = null,
        onPositiveListener: DialogInterface.OnClickListener? = null,
        negative: String? = null,
    ) {
        // While isDialogShowing reports the stored dialog as shown, the call only logs a warning
        // and returns. The shown dialog and its listener stay as they are.
        if (isDialogShowing(dialog)) {
            AppLog.warn("dialog already shown.")
            return
        }
        // Null arguments are passed on as null, so ErrorDialogs decides what a missing title,
        // message or button becomes. The new dialog replaces the stored one before it is shown.
        dialog = ErrorDialogs.createAlertDialog(
            activity = this,
            title = title,
            message = message,
            positiveMessage = positive,
            negativeMessage = negative,
            positiveOnClickListener = onPositiveListener,
        )
        // Shown through the stored field, which the check above reads on the next call.
        dialog?.show()
    }
}
