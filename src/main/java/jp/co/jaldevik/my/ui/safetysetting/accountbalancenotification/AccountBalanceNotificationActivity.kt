package jp.co.jaldevik.my.ui.safetysetting.accountbalancenotification

import brilerex.BrileRexBaseActivity
import brilerex.NotificationSingletons
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import accountbalance.notification.AccountBalanceNotificationHost
import ui.core.AuthStoreEvent
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ServiceError
import app.auth.state.ServiceStatusFailure
import logging.AppLog
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault

/**
 * Screen for the account balance notification setting. The system back key closes it with the
 * default slide-out-bottom finish.
 */
class AccountBalanceNotificationActivity : BrileRexBaseActivity() {

    override val topBarStyle: DeviceInfoSource?
        get() = SafetyCategory.SafetyItemB.value

    @Composable
    override fun Content() {
        AccountBalanceNotificationHost.provideViewModel(composable = NotificationSingletons.composable)
    }

    override fun showError(
        appError: ServiceError,
        event: AuthStoreEvent?,
        cancellable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings
    ) {
        // Request-limited errors get a dedicated bank-account dialog here. Every other error goes
        // through the base class handling.
        if (appError is ServiceStatusFailure.RequestLimited) {
            // A repeated limited error while the dialog is still up is only logged. This keeps
            // dialogs from stacking.
            if (isDialogShowing(errorDialog)) {
                AppLog.tag("showErrorDialog")
                AppLog.log("dialog already shown.")
                return
            }
            // afterAction is passed as the redirect handle, so it runs from the dialog.
            // beforeAction is not used on this path.
            errorDialog = ErrorDialogs.showBankAccountLimitedDialog(
                context = this, redirectHandle = afterAction
            )
            errorDialog?.show()
        } else {
            super.showError(appError, event, cancellable, beforeAction, afterAction, networkErrorDialogSettings)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back is consumed here, and true is returned, so the base handling never sees it.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun hasBackNavigation(): Boolean {
        return true
    }
}
