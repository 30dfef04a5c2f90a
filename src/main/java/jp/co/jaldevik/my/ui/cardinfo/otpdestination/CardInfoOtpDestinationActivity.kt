package jp.co.jaldevik.my.ui.cardinfo.otpdestination

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import ui.core.AuthStoreEvent
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ServiceError
import logging.AppLog
import model.ScreenType
import app.model.ServiceType
import app.navigation.finishActivityWithResultSlideOutRightDefault
import otp.CardInfoOtpBaseActivity
import otpdestination.OtpDestinationScreen

/**
 * Activity for the OTP destination screen.
 */
class CardInfoOtpDestinationActivity: CardInfoOtpBaseActivity() {
    override val screenType: ScreenType
        get() = ServiceType.Service243A

    override val isBackEnabled: Boolean
        get() = true

    /**
     * Back always finishes this screen with the default slide-out and returns true, so the key is
     * handled here only.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault(this)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    @Composable
    override fun Content() {
        OtpDestinationScreen { }
    }

    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        isBackEnabled: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings,
    ) {
        // While a dialog is still showing, any new error is only logged, so at most one dialog is
        // open.
        if (isDialogShown(dialog)) {
            AppLog.info("showErrorDialog")
            AppLog.debug("dialog already shown.")
            return
        }

        dialog = ErrorDialogs.showAppErrorDialog(
            context = this,
            appError = appError,
            isCancelable = isBackEnabled,
            beforeAction = beforeAction,
            afterAction = afterAction,
            networkErrorDialogSettings = networkErrorDialogSettings,
        )

        dialog?.show()
    }
}
