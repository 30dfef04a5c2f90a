/*
 * Shows the account balance notification screen by passing AccountBalanceScreen1 to
 * provideViewModel. A RequestLimited service error gets its own bank-account-limited dialog, and
 * every other error goes to the NetworkErrorActivity base. Back closes the activity with the
 * slide-out-bottom result helper.
 */
package jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification

import app.ui2.NetworkErrorActivity
import brilerex.AccountBalanceScreen1
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import accountbalance.notification.provideViewModel
import ui.core.AuthStoreEvent
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ServiceError
import app.auth.state.ServiceStatusFailure
import logging.AppLog
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault

class AccountBalanceNotificationActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227282

    @Composable
    override fun Content() {
        provideViewModel { AccountBalanceScreen1() }
    }

    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        dismissable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        settings: NetworkErrorDialogSettings
    ) {
        // Only a RequestLimited failure takes this branch; afterAction becomes the dialog's
        // action, while beforeAction, event, dismissable and settings go unused here.
        if (appError is ServiceStatusFailure.RequestLimited) {
            // When the same error arrives while a dialog is open, the repeat is logged and dropped
            // so a second dialog is not stacked on the first.
            if (isDialogShowing(dialog)) {
                AppLog.logger.tag("showErrorDialog").log("dialog already shown.")
                return
            }
            dialog = ErrorDialogs.showBankAccountLimitedDialog(
                activity = this, action = afterAction
            )
            dialog?.show()
        } else {
            super.showErrorDialog(appError, event, dismissable, beforeAction, afterAction, settings)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back is consumed here: the activity finishes and true is returned, so the base
                // class never sees this key. Every other key is passed to super.
                finishActivityWithResultSlideOutBottomDefault()
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override val shouldTrackScreen: Boolean = true
}
