/*
 * Hosts the OTP destination screen inside a NetworkErrorActivity. Content draws the imported
 * Content composable around OtpScreenCache.content(), and the back key closes the activity with a
 * slide-out-right result. showErrorDialog routes every error to the generic app error dialog. The
 * inherited dialog field holds the last dialog, so one that is still showing suppresses the next.
 */
package jp.co.jaldevik.my.ui.cardinfo.otpdestination

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import ui.core.AuthStoreEvent
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ServiceError
import logging.AppLog
import app.model.DeviceInfoSource
import app.model.ServiceType
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity
import app.cardinfo.otp.OtpScreenCache
import app.cardinfo.otpdestination.Content

/**
 * Activity for the OTP destination screen.
 */
class CardInfoOtpDestinationActivity: NetworkErrorActivity() {
    override fun getAnalyticsState(): DeviceInfoSource = ServiceType.Service243A

    override val shouldTrackScreen: Boolean = true

    override val isBackEnabled: Boolean = true

    /**
     * Consumes only the back key by returning true after finishing with the default
     * slide-out-right result; other keys fall through to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    @Composable
    override fun Content() {
        // This call resolves to the imported app.cardinfo.otpdestination.Content, not to this
        // override, because it passes a lambda and the override takes no parameters.
        Content { OtpScreenCache.content() }
    }

    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        dismissable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        settings: NetworkErrorDialogSettings,
    ) {
        if (isDialogShowing(dialog)) {
            AppLog.logger.tag("showErrorDialog").log("dialog already shown.")
            return
        }

        // Arguments are passed by position, and unlike the menu activity, dismissable is passed
        // through here.
        dialog = ErrorDialogs.showAppErrorDialog(
            this,
            appError,
            dismissable,
            beforeAction,
            afterAction,
            settings,
        )

        dialog?.show()
    }
}
