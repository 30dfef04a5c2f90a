/*
 * Shows the TorveTro screen on top of TorveTroActivityBase, rendering TorveTroScreen and changing
 * how errors appear. showErrorDialog checks the stored dialog field and holds off a new dialog
 * while that one is still showing. Otherwise it builds either the session-expired dialog or the
 * generic error dialog, stores it and shows it. The back key is swallowed, so it does not leave
 * the screen.
 */
package jp.co.jaldevik.my.ui.login.torvetro

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.auth.state.ServiceError
import logging.AppLog
import app.model.ApiErrorCode
import app.model.DeviceInfoSource
import app.model.AppServiceId
import ui.core.AuthStoreEvent
import app.ui.compose3.ComposeContent
import app.ui.compose3.TorveTroActivityBase
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import torvetro.TorveTroScreen

class TorveTroActivity : TorveTroActivityBase() {

    override fun getAnalyticsState(): DeviceInfoSource = AppServiceId.ServiceId115227213

    // A session-expired error gets its own dialog; every other error the generic one.
    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        cancelable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings
    ) {
        // While the stored dialog is showing, a new error is only logged and then dropped. Its
        // before and after actions are dropped with it.
        if (isDialogShowing(dialog)) {
            AppLog.tag("showErrorDialog")
            AppLog.debug("dialog already shown.")
        } else {
            // The new dialog is kept in dialog so that the next call's isDialogShowing check sees
            // it.
            dialog = when (appError) {
                is ServiceError.ApiError if appError.errorType == ApiErrorCode.SESSION_EXPIRED -> {
                    ErrorDialogs.showSessionExpiredDialog(this)
                }
                else -> {
                    ErrorDialogs.showAppErrorDialog(this, appError, cancelable, beforeAction, afterAction, networkErrorDialogSettings)
                }
            }
            dialog?.show()
        }
    }

    @Composable
    override fun Content() {
        TorveTroScreen(ComposeContent)
    }

    override val isBackEnabled: Boolean
        get() = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // The back key is consumed without leaving the screen.
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }
}
