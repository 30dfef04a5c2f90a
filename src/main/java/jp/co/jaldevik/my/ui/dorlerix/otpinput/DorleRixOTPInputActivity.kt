/*
 * Hosts the one-time password input screen and shows its dialogs. Content renders OtpInputContent
 * with a fixed composable from ComposableSingletons. Errors go to the shared app error dialog and
 * plain messages go to an alert. Each is shown only when no dialog from the inherited field is
 * already showing. Screen tracking is on, and the analytics state is a fixed service code.
 */
package jp.co.jaldevik.my.ui.dorlerix.otpinput

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import app.auth.state.ServiceError
import app.model.DeviceInfoSource
import app.model.ServiceCode
import app.otp.input.ComposableSingletons
import app.ui2.NetworkErrorActivity
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import logging.AppLog
import otpinput.OtpInputContent
import ui.core.AuthStoreEvent

/**
 * ワンタイムパスワード入力のアクティビティ.
 */
internal class DorleRixOTPInputActivity : NetworkErrorActivity() {

    /**
     * Every error here takes the shared app error dialog. cancelable is not passed on, so dismiss
     * behaviour is left to showAppErrorDialog, and authEvent is not read.
     */
    override fun showErrorDialog(
        appError: ServiceError,
        authEvent: AuthStoreEvent?,
        cancelable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings,
    ) {
        when (isDialogShowing(dialog)) {
            true -> {
                AppLog.info("showErrorDialog")
                AppLog.warn("dialog already shown.")
            }
            false -> {
                // The dialog is assigned before show, so a second error arriving while it is up
                // only logs a warning.
                dialog = ErrorDialogs.showAppErrorDialog(
                    activity = this,
                    appError = appError,
                    beforeAction = beforeAction,
                    afterAction = afterAction,
                    networkErrorDialogSettings = networkErrorDialogSettings,
                )
                dialog?.show()
            }
        }
    }

    @Composable
    override fun Content() {
        OtpInputContent(ComposableSingletons.content)
    }

    /**
     * 通常のエラーダイアログ.
     */
    fun showNormalDialog(
        title: String? = null,
        message: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
    ) {
        // ダイアログを表示.
        when {
            // Uses the same guard as showErrorDialog, so a plain message arriving while any dialog
            // is showing is dropped after logging.
            isDialogShowing(dialog) -> {
                AppLog.info("showNormalDialog")
                AppLog.warn("dialog already shown.")
            }
            else -> {
                dialog = ErrorDialogs.createAlertDialog(
                    activity = this,
                    title = title,
                    message = message,
                    positiveMessage = positiveText,
                    negativeMessage = negativeText,
                    positiveOnClickListener = positiveListener,
                    negativeOnClickListener = negativeListener,
                )
                dialog?.show()
            }
        }
    }

    /**
     * Analytics reports this fixed service code, and tracking is enabled on the next line.
     */
    override fun getAnalyticsState(): DeviceInfoSource = ServiceCode.ServiceCode115227304
    override val shouldTrackScreen: Boolean = true
}
