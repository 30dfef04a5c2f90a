/*
 * Shows the account balance service screen by giving BalanceContent the composable from
 * AccountBalanceScreenComposables. A RequestLimited error opens the bank-account-limited dialog,
 * and all other errors go to the NetworkErrorActivity base. Back finishes the activity with the
 * slide-out-bottom helper.
 */
package jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice

import accountbalanceservice.AccountBalanceScreenComposables
import app.ui2.NetworkErrorActivity
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import accountbalance.service.BalanceContent
import ui.core.AuthStoreEvent
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ServiceError
import app.auth.state.ServiceStatusFailure
import logging.AppLog
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault

class AccountBalanceServiceActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        BalanceContent(AccountBalanceScreenComposables.composable)
    }

    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        dismissable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        settings: NetworkErrorDialogSettings
    ) {
        // This branch runs only for RequestLimited. afterAction is wired to the dialog's action,
        // and the remaining parameters are ignored.
        if (appError is ServiceStatusFailure.RequestLimited) {
            // An already visible dialog is kept and the new request is only logged. Without this
            // check a second dialog would open over it.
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

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227284

    /**
     * Screen tracking is off for this activity, while the other three activities shown here set it
     * to true.
     */
    override val shouldTrackScreen: Boolean = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Finishing here and then returning true keeps Back from reaching the base
                // handler.
                finishActivityWithResultSlideOutBottomDefault()
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

}
