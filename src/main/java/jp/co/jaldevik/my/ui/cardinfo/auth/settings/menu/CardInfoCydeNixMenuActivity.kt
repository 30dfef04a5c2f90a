/*
 * Hosts a card-info menu screen inside a NetworkErrorActivity. Content draws
 * CardInfoCydeNixMenuScreen inside MenuScreen, and the back key closes the activity with a
 * slide-out-right result. showErrorDialog picks an error dialog by error type and stores it in the
 * inherited dialog field before showing it, so a dialog that is still showing blocks any new one.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import ui.core.AuthStoreEvent
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ServiceError
import app.auth.state.CardInfoInquiryError
import logging.AppLog
import app.model.DeviceInfoSource
import app.model.ServiceType
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui2.NetworkErrorActivity
import app.cardinfo.passcode4.CardInfoCydeNixMenuScreen
import app.cardinfo.passcodemenu.MenuScreen

class CardInfoCydeNixMenuActivity: NetworkErrorActivity() {
    override fun getAnalyticsState(): DeviceInfoSource = ServiceType.Service239

    override val shouldTrackScreen: Boolean = true

    override val isBackEnabled: Boolean = true

    /**
     * Handles only the back key: it finishes with the default slide-out-right result and returns
     * true, so default back handling does not also run. Every other key goes to the superclass.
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
        MenuScreen { CardInfoCydeNixMenuScreen() }
    }

    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        dismissable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        settings: NetworkErrorDialogSettings,
    ) {
        // This guard keeps dialogs from stacking: while the dialog stored by an earlier call is
        // still showing, a new error is only logged and then dropped.
        if (isDialogShowing(dialog)) {
            AppLog.logger.tag("showErrorDialog").log("dialog already shown.")
            return
        }

        // Card info errors get their own dialog; everything else uses the generic one.
        dialog = if (appError is CardInfoInquiryError) {
            // Unlike the generic dialog, this one receives neither dismissable nor the network
            // settings.
            ErrorDialogs.showCardInfoErrorDialog(
                activity = this,
                serviceStatus = appError,
                beforeAction = beforeAction,
                afterAction = afterAction,
            )
        } else {
            ErrorDialogs.showAppErrorDialog(
                activity = this,
                appError = appError,
                beforeAction = beforeAction,
                afterAction = afterAction,
                networkErrorDialogSettings = settings,
            )
        }

        // Because of the safe call, nothing is shown if the chosen factory returned null; the
        // stored reference is what the guard above checks on the next call.
        dialog?.show()
    }
}
